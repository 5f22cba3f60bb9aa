/*
 * Backs A/B assignments with a private SharedPreferences file and an in-memory map preloaded at
 * construction; RemoteAbTestClient reads the map and writes to both.
 */
package app.abtest;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import util.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared preferences data structure
 * <pre><code>
 *     Map<abtest:key, abtest:assignedVariant>
 * </code></pre>
 */
public final class SharedPrefsAbTestStore implements AbTestStore {
	@NonNull
	public final SharedPreferences prefs;
	@NonNull
	public final HashMap<String, AbTestAssignment> assignments = new HashMap<>();

	public SharedPrefsAbTestStore(@NonNull Application application) {
		Preconditions.checkNotNull(application);
		prefs = application.getSharedPreferences("ab_test_v1", Context.MODE_PRIVATE);
		Map<String, ?> data = prefs.getAll();
		Map<String, AbTestAssignment> result = new HashMap<>();
		for (String key : data.keySet()) {
			// Every stored value must be a String, since this cast throws ClassCastException
			// otherwise; each key becomes an assignment of its own.
			String assignedVariant = (String) data.get(key);
			result.put(key, new AbTestAssignment(key, assignedVariant));
		}
		assignments.putAll(result);
	}
}
