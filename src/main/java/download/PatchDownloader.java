package download;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * HTTP access of the patch synchronization. Every call answers null on any failure.
 */
public interface PatchDownloader {
    boolean isReady();

    boolean isNetworkAvailable();

    /** GET; the body as text. */
    @Nullable
    String download(String url, Map<String, String> headers);

    /** POST of a JSON body; the answer as text. */
    @Nullable
    String sendRequest(Map<String, String> headers, JSONObject body, String url);

    /** POST of a JSON body; the answer is written to the file, which is returned. */
    @Nullable
    File download(String url, Map<String, String> headers, JSONObject body, File output);
}
