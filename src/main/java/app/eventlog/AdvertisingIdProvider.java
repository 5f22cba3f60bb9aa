package app.eventlog;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The interface representing a provider of the device's advertising id.
 */
public interface AdvertisingIdProvider {

    /**
     * Gets the advertising id.
     *
     * @param context the context{@link Context}
     * @return the advertising id, or null
     */
    @Nullable
    String getId(Context context);
}
