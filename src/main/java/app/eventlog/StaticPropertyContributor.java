package app.eventlog;

import util.Preconditions;

/**
 * A contributor that adds a static string value to the EventRecord.Builder
 */
public final class StaticPropertyContributor implements EventContributor {

    public final String name;
    public final String value;

    /**
     * Receives a name unit and a value unit.
     *
     * @param name  name unit that goes as key
     * @param value value unit
     */
    public StaticPropertyContributor(String name, String value) {
        // Only value is checked; name is used as the key as given.
        Preconditions.checkNotNull(value);
        this.name = name;
        this.value = value;
    }

    /**
     * Writes the same string on every event, replacing any earlier value under that key.
     */
    @Override
    public void contribute(EventRecord.Builder eventRecordBuilder) {
        eventRecordBuilder.putString(name, value);
    }
}
