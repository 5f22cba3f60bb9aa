/*
 * Maps interstitial ad events from the ads kit to named log entries whose JSON payloads are sent
 * through the injected EventLogger. The callback switches on the numeric status. Statuses 2000 and
 * 2001 require the NorreRio layer subtype and log four placement and mediation fields, while 1000
 * requires the show-skipped subtype and logs placement and reason. All other statuses are ignored.
 * A subtype mismatch or a JSON build failure throws IllegalStateException out of the callback, and
 * dispatch happens only after the payload string is fully built.
 */
package app.ads.events;

import com.ralvalor.sdk.adskit.interstitial.InterstitialEvent;
import com.ralvalor.sdk.adskit.interstitial.InterstitialEventLayerNorreRio;
import com.ralvalor.sdk.adskit.interstitial.InterstitialEventLayerSdkShowSkipped;
import com.ralvalor.sdk.adskit.interstitial.InterstitialListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.eventlog.EventLogger;

public final class InterstitialAnalyticsListener implements InterstitialListener {

    /**
     * Shared by all three cases; set once in the constructor.
     */
    public final EventLogger logger;

    public InterstitialAnalyticsListener(EventLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void onInterstitialEventReceived(InterstitialEvent event) {
        // Any status other than 2001, 1000 or 2000 matches no case and produces no log entry.
        switch (event.getStatus()) {
            // 2001 logs "norrerio_try_to_display_v2". The rewarded-video listener logs the same
            // event name, and the "type" field tells the two apart.
            case 2001:
                // Checked before the cast, so a wrong subtype fails with a descriptive
                // IllegalStateException rather than a ClassCastException.
                if (!(event instanceof InterstitialEventLayerNorreRio)) {
                    throw new IllegalStateException(
                            "An InterstitialEvent with this status " +
                                    "should be of type InterstitialEventLayerNorreRio"
                    );
                }
                // The placement comes from the base event type, so it is read before the cast.
                final String metaPlacement = event.getMetaPlacement();
                final InterstitialEventLayerNorreRio norreRioEvent =
                        (InterstitialEventLayerNorreRio) event;
                final String norreRioId = norreRioEvent.getNorreRioId();
                final String norreRioPlacement = norreRioEvent.getNorreRioPlacement();

                final String jsonToLogNorreRioRequested;
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Android's JSONObject.put removes the key when the value is null, so a null
                    // getter result drops that field from the payload instead of writing null.
                    jsonObject.put(
                            "mwm_placement",
                            metaPlacement
                    );
                    jsonObject.put(
                            "type",
                            "INTERSTITIAL"
                    );
                    // Here med_id is the event's NorreRio id, whereas the ILRD and consent
                    // listeners fill med_id from AdsKit's mediation id.
                    jsonObject.put(
                            "med_id",
                            norreRioId
                    );
                    jsonObject.put(
                            "med_placement",
                            norreRioPlacement
                    );
                    // Serialised inside the try, so the final local is definitely assigned
                    // whenever the code after the catch runs.
                    jsonToLogNorreRioRequested = jsonObject.toString();
                } catch (JSONException e) {
                    // Turns the checked JSONException into an unchecked IllegalStateException, so
                    // the failure leaves the callback and nothing is dispatched.
                    throw new IllegalStateException(
                            "Error when create JSONObject for EventNorreRioRequested event."
                    );
                }
                logger.dispatch(
                        "norrerio_try_to_display_v2",
                        jsonToLogNorreRioRequested
                );
                break;
            case 1000:
                // Status 1000 must arrive as the show-skipped subtype; any other subtype throws
                // before the cast.
                if (!(event instanceof InterstitialEventLayerSdkShowSkipped)) {
                    throw new IllegalStateException(
                            "An InterstitialEvent with this status " +
                                    "should be of type InterstitialEventLayerSdkShowSkipped"
                    );
                }
                final InterstitialEventLayerSdkShowSkipped
                        interstitialEventLayerSdkShowSkipped =
                        (InterstitialEventLayerSdkShowSkipped) event;
                final String metaPlacement2 = interstitialEventLayerSdkShowSkipped.getMetaPlacement();
                // Yields a two-field payload such as {"mwm_placement":"home","reason":r}. A null
                // reason drops that key, as with the other puts.
                final String reason = interstitialEventLayerSdkShowSkipped.getReason();

                final String jsonToLogInterstitialSkipped;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(
                            "mwm_placement",
                            metaPlacement2
                    );
                    jsonObject.put(
                            "reason",
                            reason
                    );
                    jsonToLogInterstitialSkipped = jsonObject.toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(
                            "Error when create JSONObject for " +
                                    "EventAdSdkInterstitialSkipped event."
                    );
                }
                // Logged under its own event name; no "type" field is written for skips.
                logger.dispatch(
                        "adsdk_interstitial_skipped_v2",
                        jsonToLogInterstitialSkipped
                );
                break;
            // 2000 builds the same four fields as 2001. Only the event name differs:
            // "norrerio_requested_v2".
            case 2000:
                // Same subtype check as 2001, needed before the cast below.
                if (!(event instanceof InterstitialEventLayerNorreRio)) {
                    throw new IllegalStateException(
                            "An InterstitialEvent with this status " +
                                    "should be of type InterstitialEventLayerNorreRio"
                    );
                }
                final String metaPlacementEvent =
                        event.getMetaPlacement();
                final InterstitialEventLayerNorreRio interstitialEventLayerNorreRio =
                        (InterstitialEventLayerNorreRio) event;
                final String norreRioIdEvent =
                        interstitialEventLayerNorreRio.getNorreRioId();
                final String norreRioPlacementEvent =
                        interstitialEventLayerNorreRio.getNorreRioPlacement();

                final String jsonToLogNorreRioRequestedEvent;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(
                            "mwm_placement",
                            metaPlacementEvent
                    );
                    jsonObject.put(
                            "type",
                            "INTERSTITIAL"
                    );
                    jsonObject.put(
                            "med_id",
                            norreRioIdEvent
                    );
                    jsonObject.put(
                            "med_placement",
                            norreRioPlacementEvent
                    );
                    jsonToLogNorreRioRequestedEvent = jsonObject.toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(
                            "Error when create JSONObject for " +
                                    "EventNorreRioRequested event."
                    );
                }
                // Each status logs one entry, and the switch breaks right after dispatch so no
                // case runs into the next.
                logger.dispatch(
                        "norrerio_requested_v2",
                        jsonToLogNorreRioRequestedEvent
                );
                break;
        }
    }
}
