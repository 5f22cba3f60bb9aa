/*
 * Keeps the latest synchronization record in public mutable fields and persists it in
 * SharedPreferences under fixed string keys. load copies stored values into the fields once per
 * instance, keeping a field's current value where its key is absent; save writes all ten fields
 * back in one editor with apply. Callers set or read the fields between the two calls; calling
 * save before load writes the defaults over whatever was stored.
 */
package app.sync.state;

import android.content.SharedPreferences;

import util.Preconditions;

/**
 * Persisted latest synchronization status.
 */
public final class SyncStateStore implements PatchStatusStore {
    /**
     * Android's preference storage.
     */
    public final SharedPreferences preferences;
    /**
     * -1 and null are the defaults for an empty store: load passes each field's current value as
     * the fallback, so when no key exists triggeredTimestamp stays -1 and patchId stays null.
     */
    public long triggeredTimestamp = -1;
    public String applicationVersion = null;
    public int patchIndex = -1;
    public String patchId = null;
    public String patchesId = null;
    public String qualifierSmallestWidth = null;
    public String qualifierLanguage = null;
    public String qualifierDensity = null;
    public String abTestId = null;
    public String abTestVariation = null;
    /**
     * Set at the start of load, so a second load returns at once and never rereads storage, even
     * if another writer changed it; a new instance is needed to reload.
     */
    public boolean loaded = false;

    /**
     * Only the preferences object is fixed; every other field keeps its default until load or a
     * direct assignment changes it.
     */
    public SyncStateStore(SharedPreferences preferences) {
        Preconditions.checkNotNull(preferences);
        this.preferences = preferences;
    }

    public final void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        // Each getter's type must match the put in save (long for the timestamp, int for
        // patchIndex); reading a key stored under another type makes SharedPreferences throw
        // ClassCastException.
        triggeredTimestamp = preferences.getLong(PreferencesKey.KEY_LATEST_SYNCHRONIZATION_TRIGGERED_TIMESTAMP, triggeredTimestamp);
        applicationVersion = preferences.getString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_APPLICATION_VERSION, applicationVersion);
        patchIndex = preferences.getInt(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_PATCH_INDEX, patchIndex);
        patchId = preferences.getString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_PATCH_ID, patchId);
        patchesId = preferences.getString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_PATCHES_ID, patchesId);
        qualifierSmallestWidth = preferences.getString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_QUALIFIER_SMALLEST_WIDTH, qualifierSmallestWidth);
        qualifierLanguage = preferences.getString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_QUALIFIER_LANGUAGE, qualifierLanguage);
        qualifierDensity = preferences.getString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_QUALIFIER_DENSITY, qualifierDensity);
        abTestId = preferences.getString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_AB_TEST_ID, abTestId);
        abTestVariation = preferences.getString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_AB_TEST_VARIATION, abTestVariation);

        // Reloaded from store now
    }

    public final void save() {
        // A null string field is written through putString with null, which SharedPreferences
        // treats as removing that key, so a later load falls back to the field default; apply
        // updates the in-memory preferences at once and writes to disk in the background without
        // reporting failure.
        preferences.edit()
                .putLong(PreferencesKey.KEY_LATEST_SYNCHRONIZATION_TRIGGERED_TIMESTAMP, triggeredTimestamp)
                .putString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_APPLICATION_VERSION, applicationVersion)
                .putInt(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_PATCH_INDEX, patchIndex)
                .putString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_PATCH_ID, patchId)
                .putString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_PATCHES_ID, patchesId)
                .putString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_QUALIFIER_SMALLEST_WIDTH, qualifierSmallestWidth)
                .putString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_QUALIFIER_LANGUAGE, qualifierLanguage)
                .putString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_QUALIFIER_DENSITY, qualifierDensity)
                .putString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_AB_TEST_ID, abTestId)
                .putString(PreferencesKey.KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_AB_TEST_VARIATION, abTestVariation)
                .apply();
    }

    /**
     * These strings are the stored keys; changing one makes load miss the old entry and return the
     * default for that field, while save leaves the old entry in place.
     */
    @SuppressWarnings("WeakerAccess")
    private static class PreferencesKey {
        private static final String KEY_LATEST_SYNCHRONIZATION_TRIGGERED_TIMESTAMP = "key.key_latest_synchronization_triggered_timestamp";
        private static final String KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_APPLICATION_VERSION = "key.key_latest_succeeded_synchronization_application_version";
        private static final String KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_PATCH_INDEX = "key.key_latest_succeeded_synchronization_patch_index";
        private static final String KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_PATCH_ID = "key.key_latest_succeeded_synchronization_patch_id";
        private static final String KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_PATCHES_ID = "key.key_latest_succeeded_synchronization_patches_id";
        private static final String KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_QUALIFIER_SMALLEST_WIDTH = "key.key_latest_succeeded_synchronization_qualifier_smallest_width";
        private static final String KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_QUALIFIER_LANGUAGE = "key.key_latest_succeeded_synchronization_qualifier_language";
        private static final String KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_QUALIFIER_DENSITY = "key.key_latest_succeeded_synchronization_qualifier_density";
        private static final String KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_AB_TEST_ID = "key.key_latest_succeeded_synchronization_ab_test_id";
        private static final String KEY_LATEST_SUCCEEDED_SYNCHRONIZATION_AB_TEST_VARIATION = "key.key_latest_succeeded_synchronization_ab_test_variation";
    }
}
