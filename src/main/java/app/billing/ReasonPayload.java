/*
 * Packs a reason, a value and a source string into one JSON object.
 */
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

import util.Preconditions;

public final class ReasonPayload {

    public interface PayloadCallback {
    }

    public static JSONObject buildPayload(String str, String str2, String str3) throws JSONException {
        // Only the value must be non-null; reason and source are put in unchecked.
        Preconditions.checkNotNull(str2);
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("reason", str);
        jSONObject.put("value", str2);
        jSONObject.put("source", str3);
        return jSONObject;
    }
}
