package request;

import androidx.annotation.Nullable;

import app.billing2.ConfigHolder;
import app.billing2.ConfigState;
import app.trace.ErrorReport;
import locale.LocaleProvider;
import resources.ResourceStrings;

import java.util.HashMap;

/**
 * Builds the requests of the dynamic-screen server: the A/B-test id of this installation, then the
 * patch chosen for that A/B test (the patch download itself is built by PatchInstallTask).
 * The server address is the project's own unless the setting {@link #SERVER_URL_SETTING} names
 * another one.
 */
public final class RequestFactory implements RequestSource {
    /** System property holding a server base URL that replaces the default one. */
    public static final String SERVER_URL_SETTING = "sollevik.server.url";

    public final Project project;
    public final ConfigHolder stateHolder;
    public final Holder installationId;
    public final Object density;
    public final ResourceStrings resourceStrings;
    public final Object locale;
    public final String applicationId;
    public final String applicationVersion;

    public RequestFactory(Project project, ConfigHolder stateHolder, String installationId, Object density,
                          ResourceStrings resourceStrings, LocaleProvider locale, String applicationId,
                          String applicationVersion) {
        this.project = project;
        this.stateHolder = stateHolder;
        this.installationId = new Holder(installationId);
        this.density = density;
        this.resourceStrings = resourceStrings;
        this.locale = locale;
        this.applicationId = applicationId;
        this.applicationVersion = applicationVersion;
    }

    /**
     * The base URL to use: the setting when it is set, else the given default.
     */
    public String serverUrl(String defaultUrl) {
        String setting = System.getProperty(SERVER_URL_SETTING);
        return setting == null || setting.isEmpty() ? defaultUrl : setting;
    }

    private String baseUrl() {
        StringBuilder builder = new StringBuilder("https://");
        if (((ConfigState) stateHolder.value).dev) {
            builder.append("dev-dot-");
        }
        return serverUrl(builder.append("dynamic-screen-dot-").append(project.getProjectId())
                .append(".appspot.com").toString());
    }

    public HashMap<String, String> createHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("X-Application-Id", applicationId);
        return headers;
    }

    /**
     * GET request answering {"abtest_id": ...} for this installation.
     */
    public ErrorReport create() {
        HashMap<String, String> query = new HashMap<>();
        query.put("installation_id", (String) installationId.value);
        query.put("application_id", applicationId);
        return ErrorReport.withQueryParams(baseUrl() + "/v3/abtest", query, createHeaders(), new HashMap(), new HashMap());
    }

    /**
     * POST request answering {"patch_id": ..., "abtest_variation": ...} for the A/B test.
     */
    public ErrorReport createAbTestRequest(String abTestId) {
        HashMap<String, String> body = new HashMap<>();
        body.put("installation_id", (String) installationId.value);
        body.put("abtest_id", abTestId);
        body.put("application_version", applicationVersion);
        body.put("device_language", ((LocaleProvider) locale).getLocaleTag());
        return new ErrorReport(baseUrl() + "/v3/abtest/variation", createHeaders(), body, new HashMap());
    }

    public interface Project {
        String getProjectId();
    }

    public static final class Holder {
        @Nullable
        public final Object value;

        public Holder(@Nullable Object value) {
            this.value = value;
        }
    }
}
