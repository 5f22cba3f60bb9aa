/*
 * Each of the four AppsFlyer callbacks writes one debug line tagged EventKit, naming the callback
 * and appending its map or error string; string concatenation prints a null map or error as
 * "null".
 */
package app.ads;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * Attribution callbacks of the event kit's AppsFlyer start; results are only logged.
 */
public final class AppOpenAdManagerImpl implements AppsFlyerConversionListener {

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        Log.d("EventKit", "onConversionDataSuccess " + conversionData);
    }

    @Override
    public void onConversionDataFail(String error) {
        Log.d("EventKit", "onConversionDataFail " + error);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        Log.d("EventKit", "onAppOpenAttribution " + attributionData);
    }

    @Override
    public void onAttributionFailure(String error) {
        Log.d("EventKit", "onAttributionFailure " + error);
    }
}
