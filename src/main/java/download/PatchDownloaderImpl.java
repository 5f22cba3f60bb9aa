/*
 * Implements patch downloads over HttpURLConnection. open builds a connection with the timeouts
 * and headers, post also writes a UTF-8 JSON body, and readText or the file variant then accept
 * only 2xx answers. Each public method catches IOException and returns null, so callers get the
 * same null for a network error and a non-2xx code. isReady only checks whether an active network
 * is connected.
 */
package download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class PatchDownloaderImpl implements PatchDownloader {
    /**
     * The value is used as both the connect timeout and the read timeout, so each stage can wait
     * up to 15 seconds on its own.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    public final Context context;

    public PatchDownloaderImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isReady() {
        return isNetworkAvailable();
    }

    @Override
    public boolean isNetworkAvailable() {
        // getSystemService may return null; that case is treated as no network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    @Nullable
    public String download(String url, Map<String, String> headers) {
        try {
            HttpURLConnection connection = open(url, headers, "GET");
            return readText(connection);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    @Nullable
    public String sendRequest(Map<String, String> headers, JSONObject body, String url) {
        try {
            HttpURLConnection connection = post(url, headers, body);
            return readText(connection);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    @Nullable
    public File download(String url, Map<String, String> headers, JSONObject body, File output) {
        try {
            HttpURLConnection connection = post(url, headers, body);
            // Integer division maps 200–299 to 2; for example, 204 passes, while 304 gives 3 and
            // returns null before output is opened.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            // Both streams close when the block ends; if copying fails partway, null is returned
            // and output keeps whatever was written.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(output)) {
                copy(in, out);
            }
            return output;
        } catch (IOException e) {
            return null;
        }
    }

    private static HttpURLConnection open(String url, Map<String, String> headers, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestMethod(method);
        // Headers are set before any body is written, and setRequestProperty replaces an earlier
        // value with the same name.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }

    private static HttpURLConnection post(String url, Map<String, String> headers, JSONObject body) throws IOException {
        HttpURLConnection connection = open(url, headers, "POST");
        // Opening the output stream sends the request; callers read the response code only after
        // the body has been written.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    @Nullable
    private static String readText(HttpURLConnection connection) throws IOException {
        // A non-2xx answer returns null without reading its body.
        if (connection.getResponseCode() / 100 != 2) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            copy(in, out);
        }
        // The whole body is buffered in memory and decoded as UTF-8 whatever charset the response
        // declares.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks; read returns -1 only at the end of the stream, and a short read
        // writes only the bytes it got.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
