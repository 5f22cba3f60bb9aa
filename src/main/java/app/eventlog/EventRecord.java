/*
 * Models an event as three typed maps of strings, booleans and longs, with a fixed set of keys
 * that every record must hold in one of them. The Builder gathers values from EventDispatcher and
 * the contributors, and the record copies its maps. toJsonArray and parseEvents turn lists of
 * records into and out of the JSON string that PersistentEventQueue keeps in shared preferences.
 */
package app.eventlog;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord {

    /**
     * A key counts as present if it is in any of the three maps, whatever its type.
     */
    public static final HashSet<String> REQUIRED_KEYS = new HashSet<String>() {{
        add("installation_id");
        add("event_type");
        add("value");
        add("local_ts_millis");
        add("local_event_index");
        add("online");
        add("vendor_id");
        add("apps_flyer_id");
    }};
    // key -> value
    public final HashMap<String, String> stringValues;
    public final HashMap<String, Boolean> booleanValues;
    public final HashMap<String, Long> longValues;

    public EventRecord(HashMap<String, String> stringValues,
            HashMap<String, Boolean> booleanValues, HashMap<String, Long> longValues) {
        // Copies are taken, so later changes to a builder's maps do not alter the record.
        this.stringValues = new HashMap<>(stringValues);
        this.booleanValues = new HashMap<>(booleanValues);
        this.longValues = new HashMap<>(longValues);

        // Construction stops with IllegalStateException at the first missing key; HashSet order
        // decides which key is named.
        for (String key : REQUIRED_KEYS) {
            if (!this.stringValues.containsKey(key) && !this.booleanValues.containsKey(key) && !this.longValues
                    .containsKey(key)) {
                throw new IllegalStateException("Required key missing: " + key);
            }
        }
    }

    /**
     * Elements of the raw list are EventRecords; malformed JSON or an element that is not an
     * object throws JSONException.
     */
    public static ArrayList parseEvents(final String eventsJson) throws JSONException {
        final JSONArray eventsArray = new JSONArray(eventsJson);
        final int length = eventsArray.length();

        final ArrayList<EventRecord> eventList = new ArrayList<>(length);

        for (int i = 0; i < length; i++) {
            final JSONObject eventJson = eventsArray.getJSONObject(i);
            final HashMap<String, Object> values = new HashMap<>();
            for (Iterator<String> it = eventJson.keys(); it.hasNext(); ) {
                final String key = it.next();
                // get returns the parsed JSON type, such as String, Boolean, Integer or Long,
                // which picks the map below.
                values.put(key, eventJson.get(key));
            }

            // Events stored without a local index get -1.
            if (!values.containsKey(LocalIndexContributor.KEY_LOCAL_EVENT_INDEX)) {
                values.put(LocalIndexContributor.KEY_LOCAL_EVENT_INDEX, -1L);
            }

            final HashMap<String, String> stringValues = new HashMap();
            final HashMap<String, Boolean> booleanValues = new HashMap();
            final HashMap<String, Long> longValues = new HashMap();
            // Values of other types, such as Double, nested objects or JSON null, are dropped, and
            // a dropped required key makes the record constructor throw.
            for (String key : values.keySet()) {
                Object value = values.get(key);
                if (value instanceof String) {
                    stringValues.put(key, (String) value);
                } else if (value instanceof Boolean) {
                    booleanValues.put(key, (Boolean) value);
                } else if (value instanceof Long) {
                    longValues.put(key, (Long) value);
                } else if (value instanceof Integer) {
                    // Small numbers parse as Integer and are widened; a stored local_event_index
                    // of 5 becomes 5L.
                    longValues.put(key, (long) ((Integer) value));
                }
            }

            eventList.add(new EventRecord(stringValues, booleanValues, longValues));
        }

        return eventList;
    }

    public static String toJsonArray(@NonNull final ArrayList<EventRecord> events) throws JSONException {
        // The array text is joined by hand from each record's JSONObject, with commas only between
        // elements; an empty list gives "[]".
        final StringBuilder json = new StringBuilder("[");
        final int eventCount = events.size();
        for (int i = 0; i < eventCount; i++) {
            final EventRecord event = events.get(i);
            final JSONObject jsonObject = new JSONObject();
            // Booleans and then longs are written after strings, so a key found in several maps
            // ends with the long value.
            for (String key : event.stringValues.keySet()) {
                jsonObject.put(key, event.stringValues.get(key));
            }
            for (String key : event.booleanValues.keySet()) {
                jsonObject.put(key, event.booleanValues.get(key));
            }
            for (String key : event.longValues.keySet()) {
                jsonObject.put(key, event.longValues.get(key));
            }
            json.append(jsonObject.toString());
            if (i < (eventCount - 1)) {
                json.append(',');
            }
        }
        json.append(']');
        return json.toString();
    }

    /**
     * Mutable collector whose maps EventDispatcher and contributors write directly; only strings
     * have a helper method.
     */
    public static final class Builder {
        public final HashMap<String, String> stringValues;
        public final HashMap<String, Boolean> booleanValues;
        public final HashMap<String, Long> longValues;

        public Builder() {
            this.stringValues = new HashMap();
            this.booleanValues = new HashMap();
            this.longValues = new HashMap();
        }

        /**
         * Set a new String value
         *
         * @param key   Key for the value
         * @param value Value
         */
        public void putString(@NonNull final String key, @NonNull final String value) {
            stringValues.put(key, value);
        }
    }

}
