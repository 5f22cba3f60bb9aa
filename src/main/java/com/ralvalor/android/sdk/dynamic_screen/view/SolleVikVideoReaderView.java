/*
 * A FrameLayout that plays one video from a URI or a raw resource, sized to a fixed aspect ratio,
 * with an image placeholder covering it until playback starts. Construction inflates the layout
 * and reads the XML attributes into fields and an Attributes snapshot. It then binds the inner
 * video view through setupContentView, which records that view in a VideoViewHolder shared with
 * listener adapters. The prepared callback flips videoIsPrepared, applies looping and carries out
 * a start that came too early. startVideo requests transient audio focus, and pauseVideo and
 * playback errors abandon it.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ralvalor.android.sdk.dynamic_screen.R;
import com.ralvalor.android.sdk.dynamic_screen.internal.view_video_reader.TransientVideoView;
import com.ralvalor.android.sdk.dynamic_screen.internal.view_video_reader.VideoDimensChangeListenerAdapter;
import com.ralvalor.android.sdk.dynamic_screen.internal.view_video_reader.VideoDimensListener;
import com.ralvalor.android.sdk.dynamic_screen.internal.view_video_reader.VideoPreparedListenerAdapter;
import com.ralvalor.android.sdk.dynamic_screen.internal.view_video_reader.VideoViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import audio.AudioFocusManager;
import audio.AudioFocusManagerImpl;

import util.Preconditions;

import app.screen.SolleVikGraph;

/**
 * View displaying a video, with an optional placeholder shown until the video starts.
 */
@Keep
@SuppressWarnings("unused")
public class SolleVikVideoReaderView extends FrameLayout {

    public static final String ds_videoReaderSrcUri = "ds_videoReaderSrcUri";
    public static final String ds_videoReaderSrcId = "ds_videoReaderSrcId";
    public static final String ds_videoReaderSrcPlaceholder = "ds_videoReaderSrcPlaceholder";
    public static final String ds_videoReaderRatioWidth = "ds_videoReaderRatioWidth";
    public static final String ds_videoReaderRatioHeight = "ds_videoReaderRatioHeight";
    public static final String ds_videoReaderRatioWidthReference = "ds_videoReaderRatioWidthReference";
    public static final String ds_videoReaderLooping = "ds_videoReaderLooping";

    /**
     * Holds whichever kind of inner video view is bound, plus the MediaPlayer and dimension
     * listener the adapters use. Every playback call branches on which view field is set.
     */
    private final VideoViewHolder<View> videoViewHolder = new VideoViewHolder<>();


    @NonNull
    private final AudioFocusManager audioFocusManager = new AudioFocusManagerImpl(getContext());

    @SuppressWarnings("NullableProblems") // Assigned into constructors.
    @NonNull
    private ImageView placeholder;

    @Nullable
    private Attributes attributes;

    /**
     * Aspect ratio parts used by onMeasure. ratioWidthReference decides whether the width or the
     * height comes from the parent, with the other one derived from it.
     */
    private float ratioWidth;
    private float ratioHeight;
    private boolean ratioWidthReference;

    /**
     * Set by the prepared callback. Until then, startVideo only records a pending start and
     * looping changes wait for preparation.
     */
    private boolean videoIsPrepared;
    private boolean videoLooping;

    /**
     * Useful when video is started before it's prepared, as soon as video is prepared,
     * the one who's started it will be started.
     */
    private boolean waitingPreparation;

    /**
     * Reused output of updateTextureViewSize, holding the last width and height computed for the
     * inner view.
     */
    @NonNull
    private final PointF layoutParamsDimens = new PointF();

    /**
     * Listeners fanned out from the single completion callback; addOnCompletionListener skips
     * duplicates.
     */
    @Nullable
    private List<MediaPlayer.OnCompletionListener> onCompletionListeners = new ArrayList<>();


    public SolleVikVideoReaderView(@NonNull Context context) {
        super(context);
        buildView(context, null, 0);
    }


    public SolleVikVideoReaderView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        buildView(context, attributeSet, 0);
    }


    public SolleVikVideoReaderView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        buildView(context, attributeSet, defStyleAttr);
    }


    private void buildView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        // Inflation must come first so that the placeholder and the video view can be looked up.
        inflate(context, R.layout.ds_reader_video, this);

        this.placeholder = (ImageView) findViewById(R.id.dsrv_placeholder);

        Attributes attributes = extractAttributes(context, attributeSet, defStyleAttr);
        this.attributes = attributes;

        final String attrUri = attributes.sourceUri;
        final int attrRaw = attributes.sourceId;

        // A source URI takes precedence over a raw resource id. With neither, no video view is
        // bound, and startVideo never gets past recording a pending start.
        if (attrUri != null) {
            setSourceUri(attrUri);
        } else if (attrRaw != Attributes.UNDEFINED_SOURCE_ID) {
            // A raw resource is played through an android.resource URI built from the app package
            // name and the resource id.
            final String path = "android.resource://" + context.getApplicationContext().getPackageName() + "/" + attrRaw;
            setSourceUri(path);
        }

        // A placeholder id of -1 hides the placeholder.
        setSourcePlaceHolder(this.attributes.sourcePlaceholderResId);
    }


    @NonNull
    private Attributes extractAttributes(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SolleVikVideoReaderView, defStyleAttr, 0);

        // Besides returning the snapshot, this writes the ratio and looping fields directly.
        // Defaults are a 1:1 ratio, width as the reference and looping on; a missing source id or
        // placeholder becomes -1.
        String videoSrcUri = a.getString(6);
        int videoSrcId = a.getResourceId(4, Attributes.UNDEFINED_SOURCE_ID);
        int videoPlaceholder = a.getResourceId(5, -1);
        this.ratioWidth = a.getFloat(2, 1);
        this.ratioHeight = a.getFloat(1, 1);
        this.ratioWidthReference = a.getBoolean(3, true);
        this.videoLooping = a.getBoolean(0, true);

        a.recycle();

        return new Attributes(videoSrcUri, videoSrcId, videoPlaceholder, this.ratioWidth, this.ratioHeight, this.ratioWidthReference, this.videoLooping);
    }


    @SuppressWarnings("ConstantConditions")
    private void setupContentView(@NonNull String sourceUri) {
        final TransientVideoView videoView = (TransientVideoView) findViewById(R.id.dsrv_video);

        // Binds the holder to the content view, depending on its kind.
        if ((Object) videoView instanceof VideoView) {
            final VideoView deprecatedVideoView = (VideoView) (Object) videoView;
            videoViewHolder.deprecatedContentVideoView = deprecatedVideoView;
            videoViewHolder.transientContentVideoView = null;
            deprecatedVideoView.setOnPreparedListener(new VideoPreparedListenerAdapter(videoViewHolder));
        } else if (videoView instanceof TransientVideoView) {
            videoViewHolder.transientContentVideoView = videoView;
            videoViewHolder.deprecatedContentVideoView = null;
            videoView.setVideoDimensChangeListener(new VideoDimensChangeListenerAdapter(videoViewHolder));
        }

        final VideoView pathVideoView = videoViewHolder.deprecatedContentVideoView;
        if (pathVideoView != null && videoViewHolder.transientContentVideoView == null) {
            pathVideoView.setVideoPath(sourceUri);
        } else if (pathVideoView == null) {
            final TransientVideoView transientVideoView = videoViewHolder.transientContentVideoView;
            if (transientVideoView != null) {
                transientVideoView.setVideoPath(sourceUri);
            }
        }

        // Preparation is where looping gets applied and where a start requested too early is
        // finally carried out.
        final MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                SolleVikVideoReaderView.this.videoIsPrepared = true;
                mp.setLooping(videoLooping);

                if (waitingPreparation) {
                    startVideo();
                }
            }
        };
        final VideoView preparedVideoView = videoViewHolder.deprecatedContentVideoView;
        if (preparedVideoView != null && videoViewHolder.transientContentVideoView == null) {
            preparedVideoView.setOnPreparedListener(onPreparedListener);
        } else if (preparedVideoView == null) {
            final TransientVideoView transientVideoView = videoViewHolder.transientContentVideoView;
            if (transientVideoView != null) {
                transientVideoView.setOnPreparedListener(onPreparedListener);
            }
        }

        // On a playback error the audio focus is given up, and returning true reports the error as
        // handled.
        final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ((AudioFocusManagerImpl) audioFocusManager).audioManager.abandonAudioFocus(null);
                return true;
            }
        };
        final VideoView errorVideoView = videoViewHolder.deprecatedContentVideoView;
        if (errorVideoView != null && videoViewHolder.transientContentVideoView == null) {
            errorVideoView.setOnErrorListener(onErrorListener);
        } else if (errorVideoView == null) {
            final TransientVideoView transientVideoView = videoViewHolder.transientContentVideoView;
            if (transientVideoView != null) {
                transientVideoView.setOnErrorListener(onErrorListener);
            }
        }

        // Each reported change in video dimensions recomputes the size of the inner view.
        videoViewHolder.videoDimensChangedListener = new VideoDimensListener.VideoDimensListenerHolder() {
            @Override
            public void onVideoDimensChanged(@NonNull VideoDimensListener videoDimension) {
                updateTextureViewSize();
            }
        };

        // Calls every registered listener, in the order they were added.
        final MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
                for (MediaPlayer.OnCompletionListener listener : onCompletionListeners) {
                    listener.onCompletion(mp);
                }
            }

        };
        final VideoView completionVideoView = videoViewHolder.deprecatedContentVideoView;
        if (completionVideoView != null && videoViewHolder.transientContentVideoView == null) {
            completionVideoView.setOnCompletionListener(onCompletionListener);
        } else if (completionVideoView == null) {
            final TransientVideoView transientVideoView = videoViewHolder.transientContentVideoView;
            if (transientVideoView != null) {
                transientVideoView.setOnCompletionListener(onCompletionListener);
            }
        }
    }


    /**
     * Sizes the inner video view so the video fills this view while keeping its proportions,
     * overflowing on one axis.
     */
    private void updateTextureViewSize() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        @Nullable
        View videoView = videoViewHolder.deprecatedContentVideoView != null
                ? videoViewHolder.deprecatedContentVideoView
                : videoViewHolder.transientContentVideoView;
        if (videoView == null) {
            return;
        }

        final MediaPlayer mediaPlayer = videoViewHolder.mediaPlayer;
        final TransientVideoView transientVideoView = videoViewHolder.transientContentVideoView;
        // Dimensions come from the holder's MediaPlayer when one is known, otherwise from the
        // transient view, otherwise 0.
        float videoWidth = mediaPlayer != null ? mediaPlayer.getVideoWidth() : transientVideoView != null ? transientVideoView.getVideoWidth() : 0;
        float videoHeight = mediaPlayer != null ? mediaPlayer.getVideoHeight() : transientVideoView != null ? transientVideoView.getVideoHeight() : 0;

        final PointF layoutParamsDimens = this.layoutParamsDimens;
        // If either this view or the video has no size yet, the inner view is set to 0 by 0.
        final boolean noDimens = viewWidth <= 0 || viewHeight <= 0 || videoWidth <= 0 || videoHeight <= 0;
        if (noDimens) {
            layoutParamsDimens.x = 0;
            layoutParamsDimens.y = 0;
        } else {
            float scaleX = 1.0f;
            float scaleY = 1.0f;

            // The scales map the video size onto the view size; when the sizes are equal, both
            // stay at 1.
            if (videoWidth != viewWidth || videoHeight != viewHeight) {
                scaleX = viewWidth / videoWidth;
                scaleY = viewHeight / videoHeight;
            }

            // Center crop implementation.
            if (scaleX == 1 && scaleY == 1) {
                layoutParamsDimens.x = viewWidth;
                layoutParamsDimens.y = viewHeight;
            } else if (scaleX == scaleY) {
                layoutParamsDimens.x = viewWidth;
                layoutParamsDimens.y = viewHeight;
            } else {
                // Fit the width first, then fit the height if the video is too short.
                layoutParamsDimens.x = viewWidth;
                // Example: a 1080x1920 view and a 1920x1080 video give scaleX 0.5625 and scaleY
                // about 1.78. The width-fitted height, 607.5, is below 1920, so the inner view
                // becomes about 3413x1920, which crops the sides.
                layoutParamsDimens.y = videoHeight * scaleX;
                if (layoutParamsDimens.y < viewHeight) {
                    layoutParamsDimens.x = videoWidth * scaleY;
                    layoutParamsDimens.y = viewHeight;
                }
            }
        }

        // The float sizes are truncated to whole pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) layoutParamsDimens.x, (int) layoutParamsDimens.y);
        videoView.setLayoutParams(params);
    }


    public void addOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        Preconditions.checkNotNull(onCompletionListener);

        // Adding a listener that is already present does nothing.
        if (!onCompletionListeners.contains(onCompletionListener)) {
            onCompletionListeners.add(onCompletionListener);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions become EXACTLY, whatever the parent's modes are. Example: width 1080
        // with ratioWidth 16 and ratioHeight 9 gives a height of 607.5, truncated to 607.
        if (ratioWidthReference) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            float ratio = ratioHeight / ratioWidth;
            float height = width * ratio;
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY)
            );
        } else {
            // Here the height comes from the parent and the width is derived; a height of 900 with
            // ratioWidth 4 and ratioHeight 3 gives a width of 1200.
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float ratio = ratioWidth / ratioHeight;
            float width = height * ratio;
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );
        }
    }


    @SuppressWarnings({"ConstantConditions", "deprecation"})
    public void pauseVideo() {
        // Clearing the flag cancels a start that was waiting for preparation.
        this.waitingPreparation = false;

        // Pauses whichever kind of view is bound, then releases audio focus even when no view is
        // bound.
        final VideoView deprecatedVideoView = videoViewHolder.deprecatedContentVideoView;
        if (deprecatedVideoView != null && videoViewHolder.transientContentVideoView == null) {
            deprecatedVideoView.pause();
        } else if (deprecatedVideoView == null) {
            final TransientVideoView transientVideoView = videoViewHolder.transientContentVideoView;
            if (transientVideoView != null) {
                transientVideoView.pause();
            }
        }

        ((AudioFocusManagerImpl) audioFocusManager).audioManager.abandonAudioFocus(null);
    }


    public void removeOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        // Removing a listener that was never added leaves the list unchanged.
        this.onCompletionListeners.remove(onCompletionListener);
    }


    /**
     * The ratio setters only store the value. It is used from the next measure pass on, since no
     * relayout is requested here.
     */
    public void setRatioHeight(float ratioHeight) {
        this.ratioHeight = ratioHeight;
    }


    public void setRatioWidth(float ratioWidth) {
        this.ratioWidth = ratioWidth;
    }


    public void setRatioWidthReference(boolean isWidth) {
        this.ratioWidthReference = isWidth;
    }


    public void setSourcePlaceHolder(@DrawableRes int resId) {
        // -1 is the same unset value that extractAttributes gives a missing placeholder attribute.
        if (resId == -1) {
            placeholder.setVisibility(GONE);
            return;
        }

        placeholder.setVisibility(VISIBLE);

        if (isInEditMode()) {
            placeholder.setImageResource(resId);
        } else {
            // Outside edit mode an image loader must be registered in SolleVikGraph, otherwise
            // this throws NullPointerException; Glide then loads the image itself.
            Objects.requireNonNull(SolleVikGraph.getInstance().imageLoader);
            final ImageView placeholderView = placeholder;

            Glide.with(placeholderView).load(resId).into(placeholderView);
        }
    }


    public void setSourcePlaceHolder(@Nullable Drawable drawable) {
        if (drawable == null) {
            placeholder.setVisibility(GONE);
            return;
        }

        placeholder.setVisibility(VISIBLE);

        if (isInEditMode()) {
            placeholder.setImageDrawable(drawable);
        } else {
            // Drawables are only displayed in edit mode; the image loader must still be available.
            Objects.requireNonNull(SolleVikGraph.getInstance().imageLoader);
        }
    }


    /**
     * Sets up video content, assuming content is a valid video.
     *
     * @param videoUri Uri of the video content to display.
     */
    public void setSourceUri(@NonNull String videoUri) {
        setupContentView(videoUri);
    }


    public void setVideoLooping(boolean looping) {
        this.videoLooping = looping;

        // Before preparation the value is only stored, and the prepared callback applies it.
        if (!videoIsPrepared) {
            return;
        }

        // Applied to the holder's MediaPlayer when one is known, otherwise to the transient view.
        if (videoViewHolder.mediaPlayer != null) {
            videoViewHolder.mediaPlayer.setLooping(looping);
        } else {
            final TransientVideoView transientVideoView = videoViewHolder.transientContentVideoView;
            if (transientVideoView != null) {
                transientVideoView.setLooping(looping);
            }
        }
    }


    /**
     * Starts the video, or defers the start until the video is prepared.
     */
    @SuppressWarnings({"deprecation", "ConstantConditions"})
    public void startVideo() {
        // A start before preparation sets waitingPreparation, so the prepared callback calls this
        // method again.
        if (!videoIsPrepared) {
            waitingPreparation = true;
            return;
        } else {
            waitingPreparation = false;
        }

        ((AudioFocusManagerImpl) audioFocusManager).audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // Transient focus on the music stream has just been requested; playback now starts on
        // whichever kind of view is bound.
        final VideoView deprecatedVideoView = videoViewHolder.deprecatedContentVideoView;
        if (deprecatedVideoView != null && videoViewHolder.transientContentVideoView == null) {
            deprecatedVideoView.start();
        } else if (deprecatedVideoView == null) {
            final TransientVideoView transientVideoView = videoViewHolder.transientContentVideoView;
            if (transientVideoView != null) {
                transientVideoView.start();
            }
        }

        // The placeholder stays visible while a start is pending and is hidden only here.
        placeholder.setVisibility(View.GONE);
    }


    /**
     * Immutable snapshot of the XML attributes read at construction; buildView takes the source
     * fields and the placeholder from it.
     */
    public static class Attributes {

        /**
         * Marks a missing raw source id; it is also the default passed to getResourceId.
         */
        private static final int UNDEFINED_SOURCE_ID = -1;

        /**
         * Uri of the source.
         */
        @Nullable
        final String sourceUri;

        /**
         * Resource id of the source, read through an android.resource uri.
         */
        final int sourceId;
        /**
         * Drawable resource id of the placeholder, or -1 when unset.
         */
        final int sourcePlaceholderResId;

        final float ratioWidth;
        final float ratioHeight;

        final boolean ratioWidthReference;

        final boolean videoLooping;


        public Attributes(@Nullable String sourceUri, int sourceId, int sourcePlaceholderResId, float ratioWidth, float ratioHeight, boolean ratioWidthReference, boolean videoLooping) {
            this.sourceUri = sourceUri;
            this.sourceId = sourceId;
            this.sourcePlaceholderResId = sourcePlaceholderResId;

            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
            this.ratioWidthReference = ratioWidthReference;
            this.videoLooping = videoLooping;
        }


    }


}
