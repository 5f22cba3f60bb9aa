/*
 * Keeps each question's ordered answer ids in memory and persists the whole map as one JSON string
 * in SharedPreferences. Each public read or write first calls loadAnswers, which parses the stored
 * JSON once per instance. Every change rewrites the full JSON and then notifies all listeners
 * synchronously on the calling thread with the question id.
 */
package app.answers;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.Preconditions;

/**
 * Data structure
 * <pre><code>
 * {
 * 	"question_id_1" : ["answer_id_1", "answer_id_2"],
 * 	"question_id_2" : ["answer_id_3", "answer_id_4"],
 * 	"question_id_3" : ["answer_id_5", "answer_id_6"],
 * }
 * </code></pre>
 */
public final class SharedAnswerStore implements AnswerStore {
	public final SharedPreferences prefs;
	public final HashMap<String, List<String>> answerIds = new HashMap<>();
	public final ArrayList<AnswerListener> listeners = new ArrayList<>();
	/**
	 * Set only after a successful parse; a parse failure leaves it false, so the next call tries
	 * loading again.
	 */
	public boolean loaded = false;

	public SharedAnswerStore(SharedPreferences prefs) {
		Preconditions.checkNotNull(prefs);
		this.prefs = prefs;
	}

	public final void addListener(AnswerListener listener) {
		// Duplicate registration is ignored, judged by the listener's equals.
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	public final void addAnswer(String questionId, String answerId) {
		loadAnswers();

		if (!this.answerIds.containsKey(questionId)) {
			putNewAnswer(questionId, answerId);
		} else {
			List<String> store = answerIds.get(questionId);
			// A key mapped to null is treated like a missing question and replaced with a new
			// one-element list.
			if (store == null) {
				putNewAnswer(questionId, answerId);
			} else {
				// Removing then adding moves an existing answer to the end instead of duplicating
				// it: ["a","b"] plus "a" becomes ["b","a"].
				store.remove(answerId);
				store.add(answerId);
				answerIds.put(questionId, store);
				saveAnswers();
				for (AnswerStore.AnswerListener listener : listeners) {
					listener.onChanged(questionId);
				}
			}
		}
	}

	public final ArrayList<String> getAnswers(String questionId) {
		loadAnswers();

		if (!answerIds.containsKey(questionId)) {
			return new ArrayList<>();
		} else {
			List<String> store = answerIds.get(questionId);
			// Returns a copy, so callers can change the list without touching stored state;
			// unknown questions give an empty list.
			return store == null ? new ArrayList<String>() : new ArrayList<>(store);
		}
	}

	public final void loadAnswers() {
		if (loaded) {
			return;
		}
		final Map<String, List<String>> storage = answerIds;
		// A missing key defaults to an empty JSON object, which yields an empty map.
		final String data = prefs.getString("question_id_to_answer_ids", "{}");
		Map<String, List<String>> result = new HashMap<>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				List<String> list = new ArrayList<>();

				JSONArray values = jsonObject.getJSONArray(key);
				for (int i = 0; i < values.length(); i++) {
					list.add(values.getString(i));
				}
				result.put(key, list);
			}
		} catch (JSONException ex) {
			// Malformed JSON or a non-array value throws IllegalStateException from whichever
			// method triggered the load.
			throw new IllegalStateException(ex);
		}

		storage.putAll(result);
		loaded = true;
	}

	public final void removeAnswer(String questionId, String answerId) {
		loadAnswers();

		if (!answerIds.containsKey(questionId)) {
			return;
		}

		List<String> store = answerIds.get(questionId);
		if (store == null) {
			return;
		}

		// Even when answerId wasn't in the list, the JSON is rewritten and listeners are still
		// notified.
		store.remove(answerId);
		answerIds.put(questionId, store);
		saveAnswers();

		for (AnswerStore.AnswerListener listener : listeners) {
			listener.onChanged(questionId);
		}
	}

	/**
	 * apply() writes asynchronously; callers update the map first, so reads see changes at once.
	 */
	public final void saveAnswers() {
		final SharedPreferences.Editor editor = prefs.edit();
		final Map<String, List<String>> storage = answerIds;
		JSONObject jsonObject = new JSONObject();
		for (String key : storage.keySet()) {
			List<String> answerIds = storage.get(key);
			// Null lists are left out of the JSON, so such keys are gone after the next load.
			if (answerIds == null) {
				continue;
			}
			JSONArray jsonArray = new JSONArray();
			for (String answerId : answerIds) {
				jsonArray.put(answerId);
			}
			try {
				jsonObject.put(key, jsonArray);
			} catch (JSONException ex) {
				throw new IllegalStateException(ex);
			}
		}
		editor.putString("question_id_to_answer_ids", jsonObject.toString()).apply();
	}

	/**
	 * Replaces any existing list for questionId with a one-element list holding answerId.
	 */
	public final void putNewAnswer(String questionId, String answerId) {
		loadAnswers();

		ArrayList<String> store = new ArrayList<>();
		store.add(answerId);
		answerIds.put(questionId, store);
		saveAnswers();
		for (AnswerStore.AnswerListener listener : listeners) {
			listener.onChanged(questionId);
		}
	}
}
