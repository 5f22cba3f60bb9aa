package forms;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Text and image input values of the dynamic screens, kept in preferences: text values by input
 * key, imported image paths by input image id. Listeners hear each change.
 */
public final class FormValuesStore implements FormValues {
    private static final String KEY_TEXT_INPUTS = "text_inputs";
    private static final String KEY_IMAGE_INPUTS = "image_inputs";

    public final SharedPreferences preferences;
    public final ArrayList<Object> listeners = new ArrayList<>();
    public final HashMap<String, String> textInputs = new HashMap<>();
    public final HashMap<String, String> imageInputs = new HashMap<>();
    /** The text values, under the name the text inputs read them. */
    public final HashMap<String, String> values = textInputs;
    private boolean textLoaded;
    private boolean imageLoaded;

    public FormValuesStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void loadTextInputs() {
        if (!textLoaded) {
            textLoaded = true;
            read(KEY_TEXT_INPUTS, textInputs);
        }
    }

    public void ensureLoaded() {
        loadTextInputs();
    }

    public void loadImageInputs() {
        if (!imageLoaded) {
            imageLoaded = true;
            read(KEY_IMAGE_INPUTS, imageInputs);
        }
    }

    /** Sets (or with null removes) the text of an input. */
    public void put(String key, @Nullable String value) {
        loadTextInputs();
        if (value == null) {
            textInputs.remove(key);
        } else {
            textInputs.put(key, value);
        }
        write(KEY_TEXT_INPUTS, textInputs);
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof Listener) {
                ((Listener) listener).forward();
            } else if (listener instanceof FormListener) {
                ((FormListener) listener).onFinished();
            }
        }
    }

    /** Sets (or with null clears) the imported image of an input. */
    public void setValue(String imageInputId, @Nullable String path) {
        putResult(imageInputId, path);
    }

    /** Stores (or with null removes) the path of an imported image. */
    public void putResult(String imageInputId, @Nullable String path) {
        loadImageInputs();
        if (path == null) {
            imageInputs.remove(imageInputId);
        } else {
            imageInputs.put(imageInputId, path);
        }
        write(KEY_IMAGE_INPUTS, imageInputs);
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof Listener) {
                ((Listener) listener).notifyMatching(imageInputId);
                ((Listener) listener).forward();
            } else if (listener instanceof FormListener) {
                ((FormListener) listener).onActionEvent(imageInputId);
                ((FormListener) listener).onFinished();
            }
        }
    }

    private void read(String key, HashMap<String, String> into) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                into.put(name, object.getString(name));
            }
        } catch (JSONException e) {
            // unreadable values are dropped
        }
    }

    private void write(String key, HashMap<String, String> values) {
        preferences.edit().putString(key, new JSONObject(values).toString()).apply();
    }
}
