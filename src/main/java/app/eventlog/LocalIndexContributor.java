/*
 * Stamps each event with the next value of a counter persisted in shared preferences, so events
 * from this install are numbered in order.
 */
package app.eventlog;

import androidx.annotation.NonNull;

/**
 * Contributes user's local index, a counter for every event sent by the user's device.
 */
public final class LocalIndexContributor implements EventContributor {

    public static final String KEY_LOCAL_EVENT_INDEX = "local_event_index";

    @NonNull
    public final IndexStore indexStore;

    public LocalIndexContributor(@NonNull final LocalIndexStore localIndexPresenter) {
        this.indexStore = localIndexPresenter;
    }

    @Override
    public void contribute(final EventRecord.Builder eventRecordBuilder) {
        final LocalIndexStore store = (LocalIndexStore) this.indexStore;
        // Post-increment: with a stored count of 7, the event gets 7 and 8 is saved under "ic".
        final long index = store.index++;
        store.prefs.edit().putLong("ic", store.index).apply();
        eventRecordBuilder.longValues.put(KEY_LOCAL_EVENT_INDEX, index);
    }
}
