/*
 * Reports a video's width and height, with a nested callback that is told when those dimensions
 * become known.
 */
package com.ralvalor.android.sdk.dynamic_screen.internal.view_video_reader;

import androidx.annotation.NonNull;

/**
 * A video whose dimensions are known.
 */
public interface VideoDimensListener {
    int getVideoWidth();

    int getVideoHeight();

    interface VideoDimensListenerHolder {
        void onVideoDimensChanged(@NonNull VideoDimensListener videoDimension);
    }
}
