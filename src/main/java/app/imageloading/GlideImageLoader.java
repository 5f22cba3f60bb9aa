/*
 * Loads a URL as a Drawable through a Glide request tied to the given activity and reports the
 * outcome to the callback: the drawable when ready, or an IllegalStateException naming the URL
 * when loading fails.
 */
package app.imageloading;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.billing2.LoadCallbacks;

/**
 * Loads the remote images of dynamic screens with Glide.
 */
public final class GlideImageLoader implements LoadCallbacks {
    @Override
    public void load(Activity activity, final String url, final DrawableCallback callback) {
        // Glide.with(activity) binds the request to the activity's lifecycle, so stopping or
        // destroying the activity pauses or cancels the load.
        Glide.with(activity).asDrawable().load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onImageLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onImageFailed(new IllegalStateException("Failed to load " + url));
            }

            // Clearing of the target is not reported to the callback.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
