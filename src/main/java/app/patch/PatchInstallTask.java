/*
 * Runs one synchronization of the downloaded patch and always ends by marking the manager ready.
 * It compares the A/B test id saved with the installed patch against the current one. When the ids
 * differ, nothing is installed, or a reinstall is forced, it wipes the patch directory. Then,
 * unless cleanup is set, it asks the server for the test's patch id, downloads patch.zip, extracts
 * it and copies the new manifest's ids into the status store. Every wipe saves a trigger
 * timestamp, and a cleanup flag read at the start deletes the directory again at the end.
 */
package app.patch;

import android.util.Pair;

import app.billing2.ConfigState;

import app.density.DensityLabel;

import app.patch.manifest.LayoutScreen;
import app.patch.manifest.PatchManifestLayoutContent;

import app.screen.SolleVikGraph;

import app.sync.state.SyncStateStore;

import app.trace.ErrorReport;

import abtest.AbTestIdProvider;

import app.billing2.ConfigHolder;

import download.PatchDownloader;

import extract.ZipExtractor;

import locale.LocaleProvider;

import patch.PatchDirectory;

import request.RequestFactory;

import resources.ResourceStrings;

import util.Preconditions;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.io.FilesKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class PatchInstallTask implements Runnable {

    public final PatchManager manager;

    /**
     * When true, the directory is wiped and a download attempted even if the A/B test id has not
     * changed.
     */
    public final boolean forceReinstall;

    public PatchInstallTask(final PatchManager manager, final boolean forceReinstall) {
        this.manager = manager;
        this.forceReinstall = forceReinstall;
    }

    @Override
    public final void run() {
        final ConfigHolder stateHolder = this.manager.stateHolder;
        // The config is read once here; the final cleanup check uses this snapshot, while the
        // check before downloading reads stateHolder.value again.
        final ConfigState config = (ConfigState) stateHolder.value;
        PatchDirectory storage = this.manager.storage;
        // The manifest on disk decides whether a patch counts as installed; without one,
        // installedAbTest stays null.
        storage.loadManifest();
        PatchManifestLayoutContent currentManifest = storage.manifest;

        String installedAbTest = null;
        if (currentManifest != null) {
            SyncStateStore statusStore = this.manager.statusStore;
            statusStore.load();
            installedAbTest = statusStore.abTestId;
        }

        AbTestIdProvider settings = (AbTestIdProvider) this.manager.settings;
        String currentAbTestId = settings.fetchAbTestId();
        // A null installed id always counts as changed, so a missing manifest forces a reinstall;
        // stored "a" with fetched "b" also changes, while equal ids skip to the cleanup check.
        boolean abTestChanged = installedAbTest == null || !installedAbTest.equals(currentAbTestId);

        if (this.forceReinstall || abTestChanged) {
            // Clearing the cached manifest along with the files makes getManifest fall back to the
            // bundled manifest.
            FilesKt.deleteRecursively(storage.ensureDirectory());
            storage.manifest = null;

            if (!((ConfigState) stateHolder.value).cleanup) {
                // The id is fetched again; a null id leaves the directory empty and only the
                // timestamp below is saved.
                String abTestId = settings.fetchAbTestId();

                if (abTestId != null) {
                    final File dir = storage.ensureDirectory();
                    // The download target; the same file is opened again later for extraction.
                    final File file = new File(dir, "patch.zip");

                    final PatchDownloader downloader = settings.config;
                    final RequestFactory requestFactory = (RequestFactory) settings.store;

                    ErrorReport errorReport = requestFactory.createAbTestRequest(abTestId);

                    // The request report's three fields are reused as maps: className as the
                    // query, stackTrace as string body entries and cause as integer body entries.
                    final HashMap<String, String> query = new HashMap<String, String>((Map) errorReport.className);
                    final HashMap<String, String> body = new HashMap<String, String>((Map) errorReport.stackTrace);
                    final HashMap<String, Integer> extra = new HashMap<String, Integer>((Map) errorReport.cause);

                    Pair<String, LayoutScreen> resp = null;
                    JSONObject jsonBody = new JSONObject();
                    // A JSONException while filling the body skips the request, so resp stays null
                    // and nothing is installed.
                    boolean bodyBuilt = true;
                    try {
                        for (final String key : body.keySet()) {
                            final String value = body.get(key);
                            jsonBody.put(key, value);
                        }
                        for (final String key : extra.keySet()) {
                            final Integer value = extra.get(key);
                            jsonBody.put(key, value);
                        }
                    } catch (JSONException e) {
                        bodyBuilt = false;
                    }

                    if (bodyBuilt) {
                        // The report's text holds the request URL; a null response leaves resp
                        // null.
                        final String abTestResponse = downloader.sendRequest(query, jsonBody, errorReport.text);
                        if (abTestResponse != null) {
                            try {
                                JSONObject json = new JSONObject(abTestResponse);
                                String patchId = json.getString("patch_id");
                                String abTestVariation = json.getString("abtest_variation");
                                // Only the patch id, A/B test id and variation are known from the
                                // response; the index is -1 and the other ids are null.
                                LayoutScreen screen = new LayoutScreen.LayoutScreenImpl(patchId, -1, null, null, null, null, abTestId, abTestVariation);
                                resp = new Pair<>(patchId, screen);
                            } catch (JSONException e) {
                                // An unreadable response leaves no patch to download.
                            }
                        }
                    }

                    LayoutScreen layoutScreen = null;
                    if (resp != null) {
                        final String patchId = resp.first;
                        Preconditions.checkNotNull(patchId);

                        final String projectId = requestFactory.project.getProjectId();
                        final boolean dev = ((ConfigState) requestFactory.stateHolder.value).dev;
                        final StringBuilder urlBuilder = new StringBuilder("https://");
                        // The dev flag from the factory's state holder adds a prefix to the host,
                        // and the result passes through serverUrl before the download path is
                        // added.
                        if (dev) {
                            urlBuilder.append("dev-dot-");
                        }
                        final String url = requestFactory.serverUrl(urlBuilder.append("dynamic-screen-dot-")
                                .append(projectId).append(".appspot.com").toString()) + "/v3/download";

                        // An empty query map makes withQueryParams leave the URL without a query
                        // string.
                        final HashMap downloadQuery = new HashMap<>();
                        final HashMap headers = requestFactory.createHeaders();
                        final HashMap params = new HashMap<>();
                        // These params become the download body. withQueryParams stores headers as
                        // className and params as stackTrace, which are read back below as
                        // downloadHeaders and downloadBody, while downloadExtra is empty.
                        params.put("installation_id", (String) requestFactory.installationId.value);
                        params.put("density", ((DensityLabel) requestFactory.density).getLabel());
                        final ResourceStrings resourceStrings = requestFactory.resourceStrings;
                        // The smallest-width label is read from a string resource once and then
                        // kept on resourceStrings.
                        if (resourceStrings.smallestWidth == null) {
                            resourceStrings.smallestWidth = resourceStrings.context.getString(2131886440);
                        }
                        params.put("smallest_width", resourceStrings.smallestWidth);
                        params.put("device_language", ((LocaleProvider) requestFactory.locale).getLocaleTag());
                        params.put("patch_id", patchId);

                        final ErrorReport downloadRequest = ErrorReport.withQueryParams(url, downloadQuery, headers, params, new HashMap<>());

                        final HashMap<String, String> downloadHeaders = new HashMap<String, String>((Map) downloadRequest.className);
                        final HashMap<String, String> downloadBody = new HashMap<String, String>((Map) downloadRequest.stackTrace);
                        final HashMap<String, Integer> downloadExtra = new HashMap<String, Integer>((Map) downloadRequest.cause);

                        final JSONObject downloadJson = new JSONObject();
                        boolean downloadBodyBuilt = true;
                        try {
                            for (final String key : downloadBody.keySet()) {
                                final String value = downloadBody.get(key);
                                downloadJson.put(key, value);
                            }
                            for (final String key : downloadExtra.keySet()) {
                                final Integer value = downloadExtra.get(key);
                                downloadJson.put(key, value);
                            }
                        } catch (JSONException e) {
                            downloadBodyBuilt = false;
                        }

                        // The patch counts as downloaded only when the body was built and download
                        // returned non-null.
                        if (downloadBodyBuilt
                                && downloader.download(downloadRequest.text, downloadHeaders, downloadJson, file) != null) {
                            layoutScreen = resp.second;
                        }
                    }

                    if (layoutScreen != null) {

                        final File dir2 = storage.ensureDirectory();
                        final File archive = new File(dir2, "patch.zip");
                        final File dir3 = storage.ensureDirectory();
                        // The archive is unpacked into a patch subdirectory beside patch.zip.
                        final File output = new File(dir3, "patch");

                        boolean extracted = false;
                        try {
                            ZipExtractor.extract(archive, output);
                            extracted = true;
                        } catch (final IOException e) {
                            // A failed extraction leaves the stored status untouched.
                        }

                        if (extracted) {
                            // Reloading picks up the manifest from the extracted files; without
                            // one, no status is written.
                            storage.loadManifest();
                            final PatchManifestLayoutContent manifest = storage.manifest;

                            if (manifest != null) {
                                final int patchIndex = manifest.patchIndex;
                                String layout = layoutScreen.getLayout();

                                final SyncStateStore statusStore = this.manager.statusStore;
                                statusStore.load();
                                // The stored ids mirror the new manifest, while the A/B test
                                // fields come from the fetched id and the response screen.
                                statusStore.patchIndex = patchIndex;
                                statusStore.patchId = manifest.patchId;
                                statusStore.patchesId = manifest.patchesId;
                                statusStore.qualifierSmallestWidth = manifest.qualifierSmallestWidth;
                                statusStore.qualifierLanguage = manifest.qualifierLanguage;
                                statusStore.qualifierDensity = manifest.qualifierDensity;
                                statusStore.abTestId = abTestId;
                                statusStore.abTestVariation = layout;
                                statusStore.save();

                                // The application version is saved in a second load-and-save pass
                                // after the ids.
                                final String version = this.manager.appInfo.getApplicationVersion();
                                statusStore.load();
                                statusStore.applicationVersion = version;
                                statusStore.save();

                                // A manifest that reports onboarding inactive resets the
                                // onboarding manager.
                                if (!manifest.isOnBoardingActive()) {
                                    SolleVikGraph.getOnBoardingManager().reset();
                                }
                            }
                        }
                    }
                }
            }

            // The trigger time is saved after every wipe, including runs where nothing was fetched
            // or extracted.
            final long now = System.currentTimeMillis();
            final SyncStateStore statusStore = this.manager.statusStore;
            statusStore.load();
            statusStore.triggeredTimestamp = now;
            statusStore.save();
        }

        // This check uses the config captured at the start, so cleanup deletes the directory even
        // on runs that skipped the reinstall.
        if (config.cleanup) {
            FilesKt.deleteRecursively(storage.ensureDirectory());
            storage.manifest = null;
        }

        // Reached whenever run returns normally; markReady moves to the helper thread, sets state
        // 3 and notifies listeners.
        this.manager.markReady();
    }
}
