/*
 * Checks that the given preferences are non-null, and keeps no state.
 */
package app.prefs;

import android.content.SharedPreferences;

import util.Preconditions;

@Deprecated
public final class LegacyPreferences {

    public LegacyPreferences(SharedPreferences preferences) {
        Preconditions.checkNotNull(preferences);
    }
}
