/*
 * Reports the three asset loading stages as JSON events to an asset event sink. Each method builds
 * a fresh object with its own event_type plus the same context fields: installation, app and
 * loader versions, screen, current patch identifiers and display attempt. The failure method also
 * attaches the caller's details. Building and tracking sit inside one try block, so a
 * JSONException prints a stack trace and drops that event instead of reaching the caller.
 */
package sollevik.events

import app.billing2.LoadCallbacks
import app.tracking.asset.AssetEventSink as AssetEventReceiver
import app.tracking.asset.AssetEventSink
import org.json.JSONException
import org.json.JSONObject
import app.patch.PatchManager as PatchInfoProvider

class DistantAssetTrackerImpl(
        private val applicationVersion: String,
        eventSink: AssetEventSink,
        private val imageLoaderInfo: LoadCallbacks,
        private val installationId: String,
        private val patchInfo: PatchInfoProvider
) : DistantAssetTracker {

    /**
     * Only track is called on this sink, once for each event that builds without error.
     */
    private val eventSink: AssetEventReceiver = eventSink

    /**
     * Sent as dynamic_screen_sdk_version in every event.
     */
    private val solleVikSdkVersion = "2.12.02"

    override fun onAssetLoadingStarted(url: String?, screenName: String, displayAttemptId: String?) {
        try {
            JSONObject()
                    .apply {
                        put("event_type", "distant_asset_start_loading")
                        put("installation_id", installationId)
                        // When url is null, org.json omits the url key instead of storing a null.
                        put("url", url)
                        put("dynamic_screen_sdk_version", solleVikSdkVersion)
                        put("format_version", 1)
                        put("application_version", applicationVersion)
                        put("image_loader_implementation_name", "com.github.bumptech.glide")
                        put("image_loader_implementation_version", "4.13.2")
                        put("screen_name", screenName)
                        // Patch state is read while the event is built, so each event carries the
                        // patch identifiers current at that moment.
                        put("patches_id", patchInfo.currentPatchState().patchesId)
                        put("patch_id", patchInfo.currentPatchState().patchId)
                        // displayAttemptId is nullable only in the start event; a null value
                        // leaves the key out.
                        put("display_attempt_id", displayAttemptId)
                    }
                    .also { eventSink.track(it) }
        } catch (e: JSONException) {
            // Reached if any put throws; track is then skipped, so the event is lost instead of
            // being sent half-built.
            e.printStackTrace()
        }
    }

    override fun onAssetLoadingFailed(url: String?, details: JSONObject, screenName: String, displayAttemptId: String) {
        try {
            JSONObject()
                    .apply {
                        put("event_type", "distant_asset_loading_failed")
                        put("installation_id", installationId)
                        put("url", url)
                        put("dynamic_screen_sdk_version", solleVikSdkVersion)
                        put("format_version", 1)
                        put("application_version", applicationVersion)
                        put("image_loader_implementation_name", "com.github.bumptech.glide")
                        put("image_loader_implementation_version", "4.13.2")
                        put("screen_name", screenName)
                        put("patches_id", patchInfo.currentPatchState().patchesId)
                        put("patch_id", patchInfo.currentPatchState().patchId)
                        put("display_attempt_id", displayAttemptId)
                        // details is embedded as its string form, not as a nested object; for
                        // example {"code":3} arrives as the string "{\"code\":3}".
                        put("details", details.toString())
                    }
                    .also { eventSink.track(it) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the same fields as the start event, but here displayAttemptId cannot be null, so the
     * key is always present.
     */
    override fun onAssetLoadingSucceeded(url: String?, screenName: String, displayAttemptId: String) {
        try {
            JSONObject()
                    .apply {
                        put("event_type", "distant_asset_loading_succeeded")
                        put("installation_id", installationId)
                        put("url", url)
                        put("dynamic_screen_sdk_version", solleVikSdkVersion)
                        put("format_version", 1)
                        put("application_version", applicationVersion)
                        put("image_loader_implementation_name", "com.github.bumptech.glide")
                        put("image_loader_implementation_version", "4.13.2")
                        put("screen_name", screenName)
                        put("patches_id", patchInfo.currentPatchState().patchesId)
                        put("patch_id", patchInfo.currentPatchState().patchId)
                        put("display_attempt_id", displayAttemptId)
                    }
                    .also { eventSink.track(it) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
