package resources;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Resource strings the patch requests send, cached after the first read.
 */
public final class ResourceStrings {
    public final Context context;
    @Nullable
    public String smallestWidth;

    public ResourceStrings(Context context) {
        this.context = context;
    }
}
