/*
 * Adapts Glide's RequestListener to a StepCallback. A failed load sends its message to onFailure
 * and a ready drawable calls onSuccess. Both methods return false, so Glide still puts the result
 * on its target.
 */
package ui2;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.billing2.LoadCallbacks;

/**
 * Passes the outcome of a Glide load on to a step callback; Glide still sets the image.
 */
public final class GlideLoadListener implements RequestListener<Drawable> {
    private final LoadCallbacks.StepCallback callback;

    public GlideLoadListener(LoadCallbacks.StepCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Glide may pass a null exception, and the fixed text is sent then; a null message becomes
        // the string "null".
        callback.onFailure(e == null ? "Unknown error" : String.valueOf(e.getMessage()));
        // False leaves Glide to show its error handling on the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        callback.onSuccess();
        // False lets Glide set the drawable on the target after the callback.
        return false;
    }
}
