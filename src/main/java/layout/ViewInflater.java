/*
 * Inflates a LayoutConfig into a parent view. The device's current orientation selects the
 * config's XML text. If no text exists, the config's layout resource is inflated with Android's
 * LayoutInflater. Otherwise, string-resource placeholders in the text are replaced with strings
 * from the context, and the XML is inflated by view.ViewInflater.
 */
package layout;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

import util.Preconditions;

public final class ViewInflater implements Inflater {
    private final Context context;

    public ViewInflater(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    public final void inflate(LayoutConfig data, @Nullable ViewGroup parent) {
        Preconditions.checkNotNull(data);
        int ori = this.context.getResources().getConfiguration().orientation;
        LayoutConfig.Orientation orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            orientation = LayoutConfig.Orientation.PORT;
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = LayoutConfig.Orientation.LAND;
        } else {
           // Any orientation other than portrait or landscape, including ORIENTATION_UNDEFINED,
           // throws.
           throw new IllegalStateException("Undefined configuration.orientation: " + ori);
        }
        String text = data.getTextForOrientation(orientation);
        Integer res = data.getLayoutRes();
        if (text == null) {
            // Without text, a layout resource is required, and a null one fails this check.
            Preconditions.checkNotNull(res);
            LayoutInflater.from(this.context).inflate(res, parent);
            return;
        }

        // Maps each placeholder to a string resource id. Every occurrence of the placeholder in
        // the XML is replaced with the localized string before parsing.
        Map<String, Integer> replaceKeyMap = new HashMap<>();
        // string resource id
        replaceKeyMap.put("@string/dynamic_screen_view_subscription_description_tos_default", 2131886402);
        for (String key: replaceKeyMap.keySet()) {
            text = text.replace(key, this.context.getString(replaceKeyMap.get(key)));
        }

        view.ViewInflater viewInflater = new view.ViewInflater(this.context);
        try {
            viewInflater.inflate(text, parent);
        } catch (XmlPullParserException e) {
            // A parse failure is logged and not rethrown, so the method returns normally.
            Log.e("Acme", "inflate failed", e);
        }
    }
}
