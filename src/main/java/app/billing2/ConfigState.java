package app.billing2;

import androidx.annotation.Nullable;

/**
 * Synchronization settings of the dynamic-screen engine.
 */
public final class ConfigState {
    /** Deletes any stored patch and keeps the bundled screens. */
    public boolean cleanup;
    /** Talks to the dev server. */
    public boolean dev;
    /** Re-synchronizes at every start. */
    public boolean alwaysSynchronize;
    /** Time after which a stored patch is refreshed; null means one day. */
    @Nullable public Long syncTimeoutMillis;
}
