package app.eventlog;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import util.Preconditions;

public final class LocalIndexStore implements IndexStore {

    public final SharedPreferences prefs;
    public long index;

    /**
     * Creates a new IndexStore that will persist the current index
     * using the given shared preferences instance.
     *
     * @param sharedPreferences instance used to store the current event index
     */
    public LocalIndexStore(@NonNull final SharedPreferences sharedPreferences) {
        Preconditions.checkNotNull(sharedPreferences);
        this.prefs = sharedPreferences;
        // Starts from the stored counter, or 0 on first run. LocalIndexContributor writes it back
        // under the same "ic" key.
        this.index = prefs.getLong("ic", 0);
    }
}
