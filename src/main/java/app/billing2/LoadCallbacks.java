package app.billing2;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface LoadCallbacks {
    interface DrawableCallback {
        void onImageLoaded(Drawable image);
        /**
         * A failure can arrive without an exception, so ex may be null.
         */
        void onImageFailed(@Nullable Exception ex);
    }

    interface StepCallback {
        void onSuccess();
        void onFailure(@Nullable String reason);
    }
}
