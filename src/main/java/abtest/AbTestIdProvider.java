/*
 * Fetches an A/B test id. When the downloader reports ready, it builds a request from the factory,
 * downloads it with a copy of the request's header map, and reads the "abtest_id" string from the
 * JSON response. A downloader that isn't ready, a null response, unparsable JSON and a missing key
 * each return null instead of throwing.
 */
package abtest;

import androidx.annotation.Nullable;

import app.trace.ErrorReport;

import util.Preconditions;

import download.PatchDownloader;
import download.PatchDownloaderImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import request.RequestFactory;
import request.RequestSource;

public final class AbTestIdProvider implements PatchSettingsSource {
    public final PatchDownloader config;
    public final RequestSource store;

    public AbTestIdProvider(PatchDownloaderImpl config, RequestFactory requestFactory) {
        Preconditions.checkNotNull(config);
        Preconditions.checkNotNull(requestFactory);
        this.config = config;
        this.store = requestFactory;
    }

    @Nullable
    public final String fetchAbTestId() {
        if (!this.config.isReady()) {
            return null;
        } else {
            ErrorReport request = ((RequestFactory) this.store).create();
            // Copies the request's className map into a new HashMap, so the downloader gets its
            // own map instance.
            HashMap headers = new HashMap((Map) request.className);
            String response = this.config.download(request.text, headers);

            if (response == null) {
                return null;
            } else {
                try {
                    JSONObject body = new JSONObject(response);
                    // getString throws JSONException when the key is absent, so a missing id also
                    // ends up as null below.
                    String abTestId = body.getString("abtest_id");
                    return abTestId;
                } catch (JSONException e) {
                    return null;
                }
            }
        }
    }
}
