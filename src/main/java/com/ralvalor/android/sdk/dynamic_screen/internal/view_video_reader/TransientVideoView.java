/*
 * Plays a video from a path onto a TextureView's surface. The MediaPlayer is created only once
 * both the surface and the path exist, and whichever arrives last triggers open. Start requests
 * made before preparation are remembered in playWhenPrepared and honoured in the prepared
 * callback. The caller's prepared, error, completion and dimension listeners are kept in fields
 * and read when the player calls back, so they may be set before or after the path. Destroying the
 * surface texture releases the player and the surface together.
 */
package com.ralvalor.android.sdk.dynamic_screen.internal.view_video_reader;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Video on a TextureView, played by a MediaPlayer once both the surface and the path are set.
 */
public class TransientVideoView extends TextureView implements TextureView.SurfaceTextureListener, VideoDimensListener {
    @Nullable private MediaPlayer mediaPlayer;
    @Nullable private String path;
    @Nullable private Surface surface;
    /**
     * Kept so that each new player gets the last looping setting.
     */
    private boolean looping;
    private boolean playWhenPrepared;
    private boolean prepared;
    @Nullable private MediaPlayer.OnPreparedListener onPreparedListener;
    @Nullable private MediaPlayer.OnErrorListener onErrorListener;
    @Nullable private MediaPlayer.OnCompletionListener onCompletionListener;
    @Nullable private VideoDimensListenerHolder videoDimensChangeListener;

    public TransientVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public TransientVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Setting a path again, even the same one, releases the current player and prepares a fresh
     * one if the surface is ready.
     */
    public void setVideoPath(String path) {
        this.path = path;
        open();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setVideoDimensChangeListener(VideoDimensListenerHolder listener) {
        this.videoDimensChangeListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * Before preparation finishes, start only records the request; the prepared callback then
     * starts playback.
     */
    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        } else {
            playWhenPrepared = true;
        }
    }

    public void pause() {
        // Cleared first so that a pause during preparation also cancels a pending start.
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        // Returns 0 until the player is prepared, since the dimensions are not known before then.
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    private void open() {
        if (path == null || surface == null) {
            return;
        }
        // Drops any previous player so that only one exists per view.
        release();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setSurface(surface);
        player.setLooping(looping);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (videoDimensChangeListener != null) {
                    videoDimensChangeListener.onVideoDimensChanged(TransientVideoView.this);
                }
                // Runs after the listeners so that they see the prepared state before playback
                // starts.
                if (playWhenPrepared) {
                    mp.start();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // With no listener this returns false, and MediaPlayer then reports completion as
                // well.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        try {
            player.setDataSource(getContext(), android.net.Uri.parse(path));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        open();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells TextureView that the texture may be released now, since nothing
        // renders to it any more.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
