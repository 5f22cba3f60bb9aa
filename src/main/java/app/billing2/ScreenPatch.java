/*
 * Identifies a screen's patch by screen id, patch id and patch name, any of which may be null.
 */
package app.billing2;

import androidx.annotation.Nullable;

public final class ScreenPatch {

    @Nullable
    public final String screenId;
    @Nullable
    public final String patchId;
    @Nullable
    public final String patchName;

    public ScreenPatch(String appId, int patchIndex, @Nullable String screenId, @Nullable String patchId, @Nullable String patchName, String screenName) {
        // Only indexes below -1 are rejected: -2 throws, while -1 and 0 pass.
        if (patchIndex < -1) {
            throw new IllegalStateException("Patch index should be >= -1. -1 is for un-versioned screens. patchIndex:" + patchIndex);
        }

        this.screenId = screenId;
        this.patchId = patchId;
        this.patchName = patchName;
    }
}
