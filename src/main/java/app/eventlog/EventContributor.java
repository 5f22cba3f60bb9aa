package app.eventlog;

import androidx.annotation.WorkerThread;

/**
 * The interface representing a contributor of EventRecords.
 */
public interface EventContributor {

    /**
     * Contributes values to an event record.
     *
     * @param eventRecordBuilder the builder of the event record
     */
    @WorkerThread
    void contribute(EventRecord.Builder eventRecordBuilder);
}
