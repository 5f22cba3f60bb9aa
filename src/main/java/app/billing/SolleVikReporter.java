/*
 * Adds a dynamic_screens entry to an event record, holding the current screen state as a JSON
 * string, but only while the synchronization manager's connection state is 3.
 */
package app.billing;

import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing2.BillingSessionImpl;
import app.billing2.ScreenPatch;
import app.eventlog.EventContributor;
import app.eventlog.EventRecord;

public final class SolleVikReporter implements EventContributor {
    @Override
    public final void contribute(EventRecord.Builder builder) {
        // Any other connection state leaves the builder untouched.
        if (((BillingSessionImpl) SolleVik.getSynchronizationManager()).getConnectionState() == 3) {
            try {
                ScreenPatch screenState = SolleVik.getScreenState();
                JSONObject jSONObject = new JSONObject();
                String str = screenState.screenId;
                // Each null screen field is written as an empty string, so all three keys are
                // always present.
                if (str == null) {
                    str = "";
                }
                jSONObject.put("patch_id", str);
                String str2 = screenState.patchId;
                if (str2 == null) {
                    str2 = "";
                }
                jSONObject.put("abtest_id", str2);
                String str3 = screenState.patchName;
                if (str3 == null) {
                    str3 = "";
                }
                jSONObject.put("abtest_variation", str3);
                jSONObject.put("version", 3);
                // putString runs last, so a JSONException from any put leaves the builder without
                // a partial entry.
                builder.putString("dynamic_screens", jSONObject.toString());
            } catch (JSONException unused) {
            }
        }
    }
}
