/*
 * Turns impression-level revenue data from the ads kit into one log entry named
 * adilrd_impression_data_v2. Only the MAX mediation subtype is accepted. The callback reads the
 * mediation id from AdsKit, and the ad type, revenue precision and revenue from the event. It
 * nests the last three under max_content and dispatches the serialised JSON through the injected
 * EventLogger.
 */
package app.ads.events;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.AdsKit;
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionData;
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax;
import com.ralvalor.sdk.adskit.ilrd.ILRDListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.eventlog.EventLogger;

public final class IlrdAnalyticsListener implements ILRDListener {

    /**
     * Set once in the constructor; receives at most one dispatch per impression callback.
     */
    public final EventLogger logger;

    public IlrdAnalyticsListener(EventLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void onImpressionData(@NonNull ILRDEventImpressionData eventImpressionData) {
        // Any other subtype throws IllegalStateException out of the callback before any JSON is
        // built.
        if (!(eventImpressionData instanceof ILRDEventImpressionDataMediationMax)) {
            throw new IllegalStateException("sendILRDImpressionData not supported for " +
                    "this mediation: " + eventImpressionData.getClass().getName());
        }
        final ILRDEventImpressionDataMediationMax maxAdImpressionData =
                (ILRDEventImpressionDataMediationMax) eventImpressionData;
        final JSONObject mainJSONObject = new JSONObject();
        try {
            mainJSONObject.put(
                    "med_id",
                    AdsKit.getMediation().getMediationId()
            );
            final JSONObject jsonObject = new JSONObject();
            final String typeString;
            final ILRDEventImpressionData.AdType adType = maxAdImpressionData.getAdType();
            // REWARDED is written as "REWARD", the same label the rewarded-video listener uses. An
            // unmapped ad type throws IllegalStateException, which the JSONException catch does
            // not stop.
            switch (adType) {
                case BANNER:
                    typeString = "BANNER";
                    break;
                case REWARDED:
                    typeString = "REWARD";
                    break;
                case INTERSTITIAL:
                    typeString = "INTERSTITIAL";
                    break;
                default:
                    throw new IllegalStateException(
                            "ILRDEventImpressionData.AdType not managed: " + adType
                    );
            }

            jsonObject.put(
                    "type",
                    typeString
            );
            final String revenuePrecision = maxAdImpressionData.getRevenuePrecision();
            jsonObject.put(
                    "revenue_precision",
                    revenuePrecision
            );
            // JSONObject.put rejects NaN or infinite doubles with JSONException, so such a revenue
            // ends in the catch and nothing is logged.
            final double revenue = maxAdImpressionData.getRevenue();
            jsonObject.put(
                    "revenue",
                    revenue
            );

            // The result has the shape
            // {"med_id":m,"max_content":{"type":"BANNER","revenue_precision":p,"revenue":0.0012}}.
            mainJSONObject.put(
                    "max_content",
                    jsonObject
            );

            // Reached only if every put succeeded, so a partial payload is never dispatched.
            logger.dispatch(
                    "adilrd_impression_data_v2",
                    mainJSONObject.toString()
            );
        } catch (JSONException e) {
            // nothing to do
        }
    }
}
