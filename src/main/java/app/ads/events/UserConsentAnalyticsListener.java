/*
 * Logs consent popup events from the ads kit through the injected EventLogger. Every entry carries
 * the same payload, which holds only the current mediation id from AdsKit and is built once before
 * the switch. The event type then picks one of four event names, and other types log nothing.
 */
package app.ads.events;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.AdsKit;
import com.ralvalor.sdk.adskit.consent.UserConsentEvent;
import com.ralvalor.sdk.adskit.consent.UserConsentListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.eventlog.EventLogger;

public final class UserConsentAnalyticsListener implements UserConsentListener {

    public final EventLogger logger;

    public UserConsentAnalyticsListener(EventLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void onUserConsentEventReceived(
            @NonNull UserConsentEvent event
    ) {
        final String jsonToLog;
        // Built before the switch, so the payload is computed once for all four names, for example
        // {"med_id":m}.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(
                    "med_id",
                    AdsKit.getMediation().getMediationId()
            );
            jsonToLog = jsonObject.toString();
        } catch (JSONException e) {
            // A JSON failure returns silently before any dispatch, unlike the ad listeners, which
            // throw.
            return;
        }
        // Types 1 to 4 map to display, OK click, no-thanks click and skip entries; any other value
        // matches no case.
        switch (event.getEventType()) {
            case 1:
                logger.dispatch(
                        "gdpr_popup_display_v2",
                        jsonToLog
                );
                break;
            case 2:
                logger.dispatch(
                        "gdpr_popup_click_ok_v2",
                        jsonToLog
                );
                break;
            case 3:
                logger.dispatch(
                        "gdpr_popup_click_no_thanks_v2",
                        jsonToLog
                );
                break;
            case 4:
                logger.dispatch(
                        "gdpr_popup_skip_already_validate_v2",
                        jsonToLog
                );
                break;
        }
    }
}
