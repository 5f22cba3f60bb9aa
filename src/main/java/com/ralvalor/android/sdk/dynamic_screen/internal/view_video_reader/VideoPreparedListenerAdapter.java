/*
 * Prepared callback for a VideoView. It stores the player in the shared VideoViewHolder and, if a
 * dimension listener is set, passes it a view of the player's size.
 */
package com.ralvalor.android.sdk.dynamic_screen.internal.view_video_reader;

import android.media.MediaPlayer;

/**
 * Keeps the prepared player of a VideoView and reports its dimensions.
 */
public final class VideoPreparedListenerAdapter implements MediaPlayer.OnPreparedListener {
    private final VideoViewHolder<?> holder;

    public VideoPreparedListenerAdapter(VideoViewHolder<?> holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        // Stored before notifying so that the listener can already reach the player through the
        // holder.
        holder.mediaPlayer = mediaPlayer;
        if (holder.videoDimensChangedListener != null) {
            // The wrapper reads the player on each call, so later queries see the current
            // dimensions.
            holder.videoDimensChangedListener.onVideoDimensChanged(new VideoDimensListener() {
                @Override
                public int getVideoWidth() {
                    return mediaPlayer.getVideoWidth();
                }

                @Override
                public int getVideoHeight() {
                    return mediaPlayer.getVideoHeight();
                }
            });
        }
    }
}
