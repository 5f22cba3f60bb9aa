/*
 * Fetches a single A/B assignment under the key local_push_0001 over HTTP and caches it in
 * SharedPrefsAbTestStore. getAssignment reads the cached variant or falls back to "control". fetch
 * skips the network when a cached entry exists; otherwise it POSTs the installation id and key as
 * JSON with app headers and hands the response to AbTestResolverCallback. saveAssignment updates
 * the in-memory map and preferences, then posts success to the main thread.
 */
package app.abtest;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses POST request to fetch the "local_push_0001" assignment.
 * Saved assignments are kept in the store and handed to the callback on the main thread.
 */
public final class RemoteAbTestClient implements AbTestClient {
	public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
	public String baseUrl;
	public final AbTestConfig config;
	public final AbTestStore store;
	public final OkHttpClient httpClient = new OkHttpClient();
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public RemoteAbTestClient(@NonNull SharedPrefsAbTestStore store, @NonNull AbTestConfig config) {
		this.store = store;
		this.config = config;
		// The endpoint host is built from projectId; non-production builds use a dev-prefixed
		// host.
		if (config.production) {
			baseUrl = String.format("https://abtesting-dot-%s.appspot.com/v1", config.projectId);
		} else {
			baseUrl = String.format("https://dev-dot-abtesting-dot-%s.appspot.com/v1", config.projectId);
		}
		// When this system property is set, it overrides either host, and /v1 is appended to it.
		String settingBaseUrl = System.getProperty("abtest.base_url");
		if (settingBaseUrl != null) {
			baseUrl = settingBaseUrl + "/v1";
		}
	}

	@NonNull
	@Override
	public final AbTestAssignment getAssignment() {
		// Returns the cached assignment, or a fresh "control" assignment when none is cached; that
		// fallback is not stored.
		AbTestAssignment assignment = ((SharedPrefsAbTestStore) this.store).assignments.get("local_push_0001");
		if (assignment != null) {
			return assignment;
		} else {
			return new AbTestAssignment("local_push_0001", "control");
		}
	}

	@Override
	public final void fetch(@Nullable AbTestMarker info, @Nullable final AbTestCallback callback) {
		AbTestAssignment assignment = ((SharedPrefsAbTestStore) this.store).assignments.get("local_push_0001");
		// With a cached assignment, fetch returns without a request and the callback is not
		// invoked.
		if (assignment != null) {
			return;
		}

		String installationId = config.installationId;
		String abTestKey = "local_push_0001";
		String clientId = installationId;
		String requestData;
		try {
			JSONObject body = new JSONObject();
			body.put("installation_id", clientId);
			body.put("abtest_key", abTestKey);
			requestData = body.toString();
		} catch (JSONException e) {
			// A JSONException here reaches the caller of fetch as an IllegalStateException, before
			// any request is made.
			throw new IllegalStateException("Error when generate ab test body request");
		}

		// Create the request
		RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, requestData);
		Request.Builder builder = new Request.Builder().url(baseUrl).post(body);
		for (Map.Entry<String, String> header : createHeaders().entrySet()) {
			builder.addHeader(header.getKey(), header.getValue());
		}
		Request request = builder.build();

		// Submit request
		AbTestResolverCallback resolverCallback = new AbTestResolverCallback(this, callback, requestData, info);
		// enqueue runs the call on OkHttp's dispatcher threads, so fetch returns at once; the
		// resolver gets this client, the caller's callback, the request JSON and the marker.
		this.httpClient.newCall(request).enqueue(resolverCallback);
	}

	public final void saveAssignment(String name, String assignVariant, boolean needToMark, AbTestCallback callback) {
		AbTestAssignment assignment = new AbTestAssignment(name, assignVariant);
		SharedPrefsAbTestStore prefsStore = (SharedPrefsAbTestStore) this.store;
		// The map is updated before the asynchronous prefs apply(), so getAssignment sees the new
		// variant immediately; the callback, if given, runs later on the main thread.
		prefsStore.assignments.put(name, assignment);
		prefsStore.prefs.edit().putString(name, assignVariant).apply();
		if (callback != null) {
			this.mainHandler.post(new SuccessNotifier(callback, assignment));
		}
	}

	@NonNull
	private Map<String, String> createHeaders() {
		Map<String, String> headers = new HashMap<>();
		headers.put("X-App-Key", config.appKey);
		headers.put("X-App-Version", config.appVersion);
		// Only deviceType 2 selects the alternate header value; every other value, including 0,
		// sends android.
		if (config.deviceType == 2) { // HMS
			headers.put("X-Device-Type", "hms");
		} else {
			headers.put("X-Device-Type", "android");// Google Android
		}

		return headers;
	}
}
