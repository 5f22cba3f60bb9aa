package app.billing2;

import android.graphics.drawable.Drawable;

import android.app.Activity;

public interface LoadCallbacks {
    /**
     * Loads the image at url for the activity and hands the drawable, or the failure, to the
     * callback.
     */
    void load(Activity activity, String url, DrawableCallback callback);

    interface DrawableCallback {
        void onImageLoaded(Drawable image);
        void onImageFailed(Exception ex);
    }

    interface StepCallback {
        void onSuccess();
        void onFailure(String reason);
    }
}
