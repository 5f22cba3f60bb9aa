/*
 * Maps rewarded-video events from the ads kit to named log entries whose JSON payloads are
 * dispatched through the injected EventLogger. Statuses 2004 and 2000 require the NorreRio layer
 * subtype. They log a try-to-display or a requested entry with four placement and mediation fields
 * and type REWARD. Status 1001 requires the timeout subtype and logs placement and timeout
 * duration. Other statuses are ignored. A subtype mismatch or JSON build failure throws
 * IllegalStateException out of the callback before anything is dispatched.
 */
package app.ads.events;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEvent;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEventLayerNorreRio;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEventLayerSdkTimeout;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.eventlog.EventLogger;

public final class RewardedVideoAnalyticsListener implements RewardedVideoListener {

    /**
     * Set once in the constructor and shared by all three cases.
     */
    public final EventLogger logger;

    public RewardedVideoAnalyticsListener(EventLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void onRewardedVideoEventReceived(
            @NonNull RewardedVideoEvent event
    ) {
        // Only 2004, 2000 and 1001 are handled; any other status matches no case and logs nothing.
        switch (event.getStatus()) {
            // 2004 logs the same event name that the interstitial listener logs for its status
            // 2001, so the status numbers differ per ad format while the names match.
            case 2004:
                // Checked before the cast, so a wrong subtype fails with a named
                // IllegalStateException instead of a ClassCastException.
                if (!(event instanceof RewardedVideoEventLayerNorreRio)) {
                    throw new IllegalStateException(
                            "An RewardedVideoEvent with this status " +
                                    "should be of type RewardedVideoEventLayerNorreRio"
                    );
                }
                final RewardedVideoEventLayerNorreRio rewardedVideoEventLayerNorreRio =
                        (RewardedVideoEventLayerNorreRio) event;
                // All three fields come from the cast object. Any that is null is dropped from the
                // payload, since Android's JSONObject.put removes a key given a null value.
                final String metaPlacementEvent =
                        rewardedVideoEventLayerNorreRio.getMetaPlacement();
                final String norreRioIdEvent =
                        rewardedVideoEventLayerNorreRio.getNorreRioId();
                final String norreRioPlacementEvent =
                        rewardedVideoEventLayerNorreRio.getNorreRioPlacement();

                final String jsonToLogNorreRioRequestedEvent;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(
                            "mwm_placement",
                            metaPlacementEvent
                    );
                    // REWARD is the same label the ILRD listener writes for REWARDED ads, so both
                    // logs use one spelling.
                    jsonObject.put(
                            "type",
                            "REWARD"
                    );
                    jsonObject.put(
                            "med_id",
                            norreRioIdEvent
                    );
                    jsonObject.put(
                            "med_placement",
                            norreRioPlacementEvent
                    );
                    // Serialising inside the try keeps the final local definitely assigned
                    // whenever dispatch runs.
                    jsonToLogNorreRioRequestedEvent = jsonObject.toString();
                } catch (JSONException e) {
                    // Converts the checked JSONException into an unchecked exception that leaves
                    // the callback; nothing is dispatched for this event.
                    throw new IllegalStateException(
                            "Error when create JSONObject for " +
                                    "EventNorreRioRequested event."
                    );
                }
                // Sends a payload such as
                // {"mwm_placement":"shop","type":"REWARD","med_id":i,"med_placement":p}.
                logger.dispatch(
                        "norrerio_try_to_display_v2",
                        jsonToLogNorreRioRequestedEvent
                );
                break;
            // 2000 logs "norrerio_requested_v2" with the same four fields as 2004.
            case 2000:
                // Same subtype check as 2004; this branch rebuilds the payload with its own locals
                // rather than sharing code.
                if (!(event instanceof RewardedVideoEventLayerNorreRio)) {
                    throw new IllegalStateException(
                            "An RewardedVideoEvent with this status " +
                                    "should be of type RewardedVideoEventLayerNorreRio"
                    );
                }
                final RewardedVideoEventLayerNorreRio
                        rewardedVideoEventLayerNorreRio2 =
                        (RewardedVideoEventLayerNorreRio) event;
                final String metaPlacementEvent2 =
                        rewardedVideoEventLayerNorreRio2.getMetaPlacement();
                final String norreRioIdEvent2 =
                        rewardedVideoEventLayerNorreRio2.getNorreRioId();
                final String norreRioPlacementEvent2 =
                        rewardedVideoEventLayerNorreRio2.getNorreRioPlacement();

                final String jsonToLogNorreRioRequestedEvent2;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(
                            "mwm_placement",
                            metaPlacementEvent2
                    );
                    jsonObject.put(
                            "type",
                            "REWARD"
                    );
                    jsonObject.put(
                            "med_id",
                            norreRioIdEvent2
                    );
                    jsonObject.put(
                            "med_placement",
                            norreRioPlacementEvent2
                    );
                    jsonToLogNorreRioRequestedEvent2 = jsonObject.toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(
                            "Error when create JSONObject for " +
                                    "EventNorreRioRequested event."
                    );
                }
                // Dispatched only after the string is built; the break keeps this case from
                // running into 1001.
                logger.dispatch(
                        "norrerio_requested_v2",
                        jsonToLogNorreRioRequestedEvent2
                );
                break;
            case 1001:
                // Status 1001 must arrive as the timeout subtype; any other subtype throws before
                // the cast.
                if (!(event instanceof RewardedVideoEventLayerSdkTimeout)) {
                    throw new IllegalStateException(
                            "An RewardedVideoEvent with this status " +
                                    "should be of type RewardedVideoEventLayerSdkTimeout"
                    );
                }

                final RewardedVideoEventLayerSdkTimeout
                        rewardedVideoEventLayerSdkTimeout =
                        (RewardedVideoEventLayerSdkTimeout) event;

                final String metaPlacementLayerSdk =
                        rewardedVideoEventLayerSdkTimeout.getMetaPlacement();
                // Written as a JSON number, not a string; a duration of 5000 gives
                // "timeout_duration":5000.
                final int timeoutDuration =
                        rewardedVideoEventLayerSdkTimeout.getTimeoutDuration();

                final String jsonToLogEventSdkTimeout;

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(
                            "mwm_placement",
                            metaPlacementLayerSdk
                    );
                    jsonObject.put(
                            "timeout_duration",
                            timeoutDuration
                    );
                    jsonToLogEventSdkTimeout = jsonObject.toString();
                } catch (JSONException e) {
                    // The message names the timeout event, so this failure can be told apart from
                    // the NorreRio branches.
                    throw new IllegalStateException(
                            "Error when create JSONObject for " +
                                    "EventAdSdkRewardedVideoDisplayTimeout event."
                    );
                }
                // No type or mediation fields here; the entry carries only placement and duration.
                logger.dispatch(
                        "adsdk_rewarded_video_display_timeout_v2",
                        jsonToLogEventSdkTimeout
                );
                break;
        }
    }
}
