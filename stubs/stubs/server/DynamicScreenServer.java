// Stand-in for the dynamic-screen server of the app (A/B-test request and patch download),
// which can't be had. Loopback only. Point the app at it with the system property
// request.RequestFactory.SERVER_URL_SETTING ("sollevik.server.url") = getBaseUrl().
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers GET /v3/abtest with {"abtest_id"}, POST /v3/abtest/variation with {"patch_id",
 * "abtest_variation"} and POST /v3/download with the patch its "patch_id" names (404 for any other),
 * built from the manifest and layouts it ships, with the request's language, density and smallest
 * width as the patch's qualifiers: a "splash_store" custom screen with a close action, a "store"
 * screen with what the engine's store supports (buy actions for known skus, the premium-pass and
 * the register-Google actions, a close action) and a "survey" screen; the onboarding is a "welcome"
 * page with a next-step button, then the splash-store layout as its last page.
 */
public final class DynamicScreenServer implements AutoCloseable {
    public static final String AB_TEST_ID = "abtest_local";
    public static final String PATCH_ID = "patch_local_1";
    public static final String VARIATION = "variation_a";
    /** Skus of the store screen's buy actions: the first weekly and the yearly subscription of the app. */
    public static final String WEEKLY_SKU = "gplay.com.mwm.wallpaper.subscription.weekly.03.07.99";
    public static final String YEARLY_SKU = "gplay.com.mwm.wallpaper.subscription.annually.03.59.99";
    /** Text the shipped splash-store layout shows. */
    public static final String PATCH_TEXT = "Patched splash store";

    static final String MANIFEST = "{\"patch_index\": 1, \"patch_id\": \"" + PATCH_ID + "\", \"patches_id\": \"patches_local\","
            + " \"qualifier_language\": \"%s\", \"qualifier_density\": \"%s\", \"qualifier_smallest_width\": \"%s\","
            + " \"on_boarding_available\": true, \"on_boarding_no_free_trial_steps\": [],"
            + " \"on_boarding_steps\": [{\"page_screen\": {\"layout\": \"welcome\"}}, {\"page_screen\": {\"layout\": \"splash_store\"}}],"
            + " \"custom_screens\": {\"splash_store\": {\"layout\": \"splash_store\"}, \"store\": {\"layout\": \"store\"}, \"survey\": {\"layout\": \"survey\"}}}";

    static final String LAYOUT = "<FrameLayout xmlns:android=\"http://schemas.android.com/apk/res/android\"\n"
            + "    xmlns:app=\"http://schemas.android.com/apk/res-auto\"\n"
            + "    android:layout_width=\"match_parent\" android:layout_height=\"match_parent\">\n"
            + "  <TextView android:id=\"@+id/title\" android:layout_width=\"wrap_content\"\n"
            + "      android:layout_height=\"wrap_content\" android:text=\"" + PATCH_TEXT + "\"/>\n"
            + "  <ImageView android:id=\"@+id/backBtn\" android:layout_width=\"48dp\" android:layout_height=\"48dp\"/>\n"
            + "  <com.ralvalor.android.sdk.dynamic_screen.view.SolleVikMetadataView android:id=\"@+id/ds_metadata_id\"\n"
            + "      android:layout_width=\"0dp\" android:layout_height=\"0dp\">\n"
            + "    <com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikCloseActionView\n"
            + "        android:layout_width=\"0dp\" android:layout_height=\"0dp\" app:ds_target=\"@id/backBtn\"/>\n"
            + "  </com.ralvalor.android.sdk.dynamic_screen.view.SolleVikMetadataView>\n"
            + "</FrameLayout>\n";

    /** The store: one button per action, each bound by the metadata view's action below it. */
    static final String STORE_LAYOUT = "<LinearLayout xmlns:android=\"http://schemas.android.com/apk/res/android\"\n"
            + "    xmlns:app=\"http://schemas.android.com/apk/res-auto\"\n"
            + "    android:layout_width=\"match_parent\" android:layout_height=\"match_parent\" android:orientation=\"vertical\">\n"
            + "  <ImageView android:id=\"@+id/backBtn\" android:layout_width=\"48dp\" android:layout_height=\"48dp\"/>\n"
            + "  <TextView android:id=\"@+id/store_buy_weekly\" android:layout_width=\"match_parent\"\n"
            + "      android:layout_height=\"wrap_content\" android:padding=\"16dp\" android:text=\"Subscribe weekly\"/>\n"
            + "  <TextView android:id=\"@+id/store_buy_yearly\" android:layout_width=\"match_parent\"\n"
            + "      android:layout_height=\"wrap_content\" android:padding=\"16dp\" android:text=\"Subscribe yearly\"/>\n"
            + "  <TextView android:id=\"@+id/store_premium_pass\" android:layout_width=\"match_parent\"\n"
            + "      android:layout_height=\"wrap_content\" android:padding=\"16dp\" android:text=\"Get the premium pass\"/>\n"
            + "  <TextView android:id=\"@+id/store_register_google\" android:layout_width=\"match_parent\"\n"
            + "      android:layout_height=\"wrap_content\" android:padding=\"16dp\" android:text=\"Sign in with Google\"/>\n"
            + "  <com.ralvalor.android.sdk.dynamic_screen.view.SolleVikMetadataView android:id=\"@+id/ds_metadata_id\"\n"
            + "      android:layout_width=\"0dp\" android:layout_height=\"0dp\">\n"
            + "    <com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikBuyActionView android:layout_width=\"0dp\"\n"
            + "        android:layout_height=\"0dp\" app:ds_target=\"@id/store_buy_weekly\" app:ds_buyActionSku=\"" + WEEKLY_SKU + "\"/>\n"
            + "    <com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikBuyActionView android:layout_width=\"0dp\"\n"
            + "        android:layout_height=\"0dp\" app:ds_target=\"@id/store_buy_yearly\" app:ds_buyActionSku=\"" + YEARLY_SKU + "\"/>\n"
            + "    <com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikOfferPremiumPassActionView\n"
            + "        android:layout_width=\"0dp\" android:layout_height=\"0dp\" app:ds_target=\"@id/store_premium_pass\"/>\n"
            + "    <com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikRegisterGoogleActionView\n"
            + "        android:layout_width=\"0dp\" android:layout_height=\"0dp\" app:ds_target=\"@id/store_register_google\"/>\n"
            + "    <com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikCloseActionView\n"
            + "        android:layout_width=\"0dp\" android:layout_height=\"0dp\" app:ds_target=\"@id/backBtn\"/>\n"
            + "  </com.ralvalor.android.sdk.dynamic_screen.view.SolleVikMetadataView>\n"
            + "</LinearLayout>\n";

    /** First onboarding page: its button moves to the next page. */
    static final String WELCOME_LAYOUT = "<FrameLayout xmlns:android=\"http://schemas.android.com/apk/res/android\"\n"
            + "    xmlns:app=\"http://schemas.android.com/apk/res-auto\"\n"
            + "    android:layout_width=\"match_parent\" android:layout_height=\"match_parent\">\n"
            + "  <TextView android:id=\"@+id/welcome_next\" android:layout_width=\"wrap_content\"\n"
            + "      android:layout_height=\"wrap_content\" android:text=\"Next\"/>\n"
            + "  <com.ralvalor.android.sdk.dynamic_screen.view.SolleVikMetadataView android:id=\"@+id/ds_metadata_id\"\n"
            + "      android:layout_width=\"0dp\" android:layout_height=\"0dp\">\n"
            + "    <com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikNextStepActionView\n"
            + "        android:layout_width=\"0dp\" android:layout_height=\"0dp\" app:ds_target=\"@id/welcome_next\"/>\n"
            + "  </com.ralvalor.android.sdk.dynamic_screen.view.SolleVikMetadataView>\n"
            + "</FrameLayout>\n";

    /** A survey answer button and a view shown once that answer is chosen. */
    static final String SURVEY_LAYOUT = "<FrameLayout xmlns:android=\"http://schemas.android.com/apk/res/android\"\n"
            + "    xmlns:app=\"http://schemas.android.com/apk/res-auto\"\n"
            + "    android:layout_width=\"match_parent\" android:layout_height=\"match_parent\">\n"
            + "  <TextView android:id=\"@+id/survey_answer_yes\" android:layout_width=\"wrap_content\"\n"
            + "      android:layout_height=\"wrap_content\" android:text=\"Yes\"/>\n"
            + "  <TextView android:id=\"@+id/survey_thanks\" android:layout_width=\"wrap_content\"\n"
            + "      android:layout_height=\"wrap_content\" android:text=\"Thanks\"/>\n"
            + "  <com.ralvalor.android.sdk.dynamic_screen.view.SolleVikMetadataView android:id=\"@+id/ds_metadata_id\"\n"
            + "      android:layout_width=\"0dp\" android:layout_height=\"0dp\">\n"
            + "    <com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikSurveyChoiceActionView\n"
            + "        android:layout_width=\"0dp\" android:layout_height=\"0dp\" app:ds_target=\"@id/survey_answer_yes\"\n"
            + "        app:ds_surveyChoiceQuestionId=\"liked\" app:ds_surveyChoiceAnswerId=\"yes\"\n"
            + "        app:ds_surveyChoiceAnswerType=\"survey_choice_answer_toggle\"/>\n"
            + "    <com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikShowHideOnConditionsActionView\n"
            + "        android:layout_width=\"0dp\" android:layout_height=\"0dp\" app:ds_target=\"@id/survey_thanks\"\n"
            + "        app:ds_showHideOnConditionsSurveySingleChoiceJsonMap='{\"question_id\":\"liked\",\"answer_id\":\"yes\"}'/>\n"
            + "  </com.ralvalor.android.sdk.dynamic_screen.view.SolleVikMetadataView>\n"
            + "</FrameLayout>\n";

    private final ServerSocket socket;
    private final Thread thread;
    /** Paths of the requests served, in order. */
    public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    public DynamicScreenServer() throws IOException {
        socket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "dynamic-screen-server");
        thread.setDaemon(true);
        thread.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException e) {
                // closed, or a client went away
            }
        }
    }

    private void handle(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String requestLine = readLine(in);
        if (requestLine == null) {
            return;
        }
        int length = 0;
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                length = Integer.parseInt(line.substring(colon + 1).trim());
            }
        }
        byte[] body = new byte[length];
        for (int read = 0; read < length; ) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        String[] parts = requestLine.split(" ");
        String path = parts.length > 1 ? parts[1] : "/";
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        requests.add(path);
        OutputStream out = client.getOutputStream();
        org.json.JSONObject request = json(body);
        if (path.equals("/v3/abtest")) {
            respond(out, 200, "application/json", ("{\"abtest_id\": \"" + AB_TEST_ID + "\"}").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/v3/abtest/variation")) {
            respond(out, 200, "application/json", ("{\"patch_id\": \"" + PATCH_ID + "\", \"abtest_variation\": \""
                    + VARIATION + "\"}").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/v3/download") && PATCH_ID.equals(request.optString("patch_id", null))) {
            respond(out, 200, "application/zip", patchZip(request.optString("device_language", null),
                    request.optString("density", null), request.optString("smallest_width", null)));
        } else {
            respond(out, 404, "text/plain", new byte[0]);
        }
    }

    /** A JSON request body, or an empty object when it is none. */
    private static org.json.JSONObject json(byte[] body) {
        try {
            return new org.json.JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            return new org.json.JSONObject();
        }
    }

    /** The patch archive for these qualifiers: patch_manifest.json and the layouts it names. */
    public static byte[] patchZip(String language, String density, String smallestWidth) throws IOException {
        Map<String, String> files = new LinkedHashMap<>();
        files.put("patch_manifest.json", String.format(MANIFEST, language, density, smallestWidth));
        files.put("splash_store.xml", LAYOUT);
        files.put("store.xml", STORE_LAYOUT);
        files.put("survey.xml", SURVEY_LAYOUT);
        files.put("welcome.xml", WELCOME_LAYOUT);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void respond(OutputStream out, int code, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                return line.toString();
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.length() == 0 ? null : line.toString();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
