/*
 * Forwards dimension changes from a TransientVideoView to the listener currently stored in a
 * VideoViewHolder. It reads that field on each call, so a listener set later is still reached, and
 * it does nothing while the field is null.
 */
package com.ralvalor.android.sdk.dynamic_screen.internal.view_video_reader;

import androidx.annotation.NonNull;

/**
 * Passes the dimension changes of a TransientVideoView on to the holder's listener.
 */
public final class VideoDimensChangeListenerAdapter implements VideoDimensListener.VideoDimensListenerHolder {
    private final VideoViewHolder<?> holder;

    public VideoDimensChangeListenerAdapter(VideoViewHolder<?> holder) {
        this.holder = holder;
    }

    @Override
    public void onVideoDimensChanged(@NonNull VideoDimensListener videoDimension) {
        if (holder.videoDimensChangedListener != null) {
            holder.videoDimensChangedListener.onVideoDimensChanged(videoDimension);
        }
    }
}
