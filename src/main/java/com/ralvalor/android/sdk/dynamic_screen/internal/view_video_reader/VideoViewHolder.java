package com.ralvalor.android.sdk.dynamic_screen.internal.view_video_reader;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.Nullable;

/**
 * The content video view of a video reader (a VideoView or a TransientVideoView) and the media
 * player once prepared.
 */
public final class VideoViewHolder<T extends View> {
    @Nullable public VideoView deprecatedContentVideoView;
    @Nullable public TransientVideoView transientContentVideoView;
    @Nullable public MediaPlayer mediaPlayer;
    @Nullable public VideoDimensListener.VideoDimensListenerHolder videoDimensChangedListener;
}
