/*
 * Turns attribute strings from run-time layouts into typed values. Each typed parser first checks
 * for a reference, meaning an "@" with a later slash, and resolves it through the given Context's
 * Resources; otherwise it parses the literal text. Ids are read by reflection from the R.id
 * classes. A name missing there is given a new id once and kept in a static map, so every use of
 * that name gets the same value. Many public methods are plain aliases that forward to one parser.
 */
package parsing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ralvalor.android.sdk.dynamic_screen.R;

import java.util.HashMap;

/**
 * Parses attribute values of layouts inflated at run time: "@type/name" resource references,
 * dimensions ("16dp", "12sp", "3px"), colors ("#RRGGBB", "#AARRGGBB"), gravity and plain values.
 */
public final class AttrValueParser {
    /** Ids of "@+id/name" names the app does not declare, the same id for the same name. */
    private static final HashMap<String, Integer> GENERATED_IDS = new HashMap<>();

    private AttrValueParser() {
    }

    /**
     * Returns the text after the first slash, so "@+id/title" gives "title".
     */
    private static String resourceName(String value) {
        return value.substring(value.indexOf('/') + 1);
    }

    private static String resourceType(String value) {
        String type = value.substring(1, value.indexOf('/'));
        if (type.startsWith("+")) {
            type = type.substring(1);
        }
        int colon = type.indexOf(':');
        return colon >= 0 ? type.substring(colon + 1) : type;
    }

    private static boolean isReference(String value) {
        return value.startsWith("@") && value.indexOf('/') > 0;
    }

    /** Id of "@id/name", "@+id/name" or "@android:id/name"; 0 for anything else. */
    public static synchronized int parseId(String value) {
        if (!isReference(value)) {
            return 0;
        }
        String name = resourceName(value);
        // Only the "@android:" prefix selects the platform ids. Any other value is looked up in
        // the SDK's own R.id.
        Class<?> ids = value.startsWith("@android:") ? android.R.id.class : R.id.class;
        try {
            return ids.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Names not declared in the chosen R.id, including new "@+id/" names, get a
            // View.generateViewId value the first time they are seen, and later lookups reuse it.
            // The map is keyed by name alone, so an undeclared "@id/foo" and "@android:id/foo"
            // share one generated id.
            Integer id = GENERATED_IDS.get(name);
            if (id == null) {
                id = View.generateViewId();
                GENERATED_IDS.put(name, id);
            }
            return id;
        }
    }

    /**
     * parseResId and parseViewId forward unchanged to parseId, so they can return generated ids
     * and never query Resources.
     */
    public static int parseResId(String value) {
        return parseId(value);
    }

    public static int parseViewId(String value) {
        return parseId(value);
    }

    /** Id of any "@type/name" reference; 0 when there is none. */
    public static int getResourceId(Context context, String value) {
        if (!isReference(value)) {
            return 0;
        }
        // Id references go through parseId so they share the generated-id map, whereas
        // getIdentifier returns 0 for an undeclared name.
        if (resourceType(value).equals("id")) {
            return parseId(value);
        }
        // A package prefix other than android still resolves against the app's package.
        String packageName = value.startsWith("@android:") ? "android" : context.getPackageName();
        // getIdentifier returns 0 when the name is missing, and the Resources read that follows
        // then throws NotFoundException.
        return context.getResources().getIdentifier(resourceName(value), resourceType(value), packageName);
    }

    public static int getImageResId(Context context, String value) {
        return getResourceId(context, value);
    }

    public static int parseResourceId(Context context, String value) {
        return getResourceId(context, value);
    }

    /** The text of "@string/name", else the value itself. */
    public static String parseString(Context context, String value) {
        // Only string references are resolved. "@color/x" or any other reference comes back
        // unchanged as text.
        if (isReference(value) && resourceType(value).equals("string")) {
            return context.getString(getResourceId(context, value));
        }
        return value;
    }

    public static String getString(Context context, String value) {
        return parseString(context, value);
    }

    public static String resolveString(Context context, String value) {
        return parseString(context, value);
    }

    public static String parseUrl(Context context, String value) {
        return parseString(context, value);
    }

    public static boolean parseBoolean(Context context, String value) {
        if (isReference(value)) {
            return context.getResources().getBoolean(getResourceId(context, value));
        }
        // Boolean.parseBoolean is true only for "true" in any letter case. Anything else,
        // including "1", gives false.
        return Boolean.parseBoolean(value);
    }

    public static boolean getBoolean(Context context, String value) {
        return parseBoolean(context, value);
    }

    public static int parseInteger(Context context, String value) {
        if (isReference(value)) {
            return context.getResources().getInteger(getResourceId(context, value));
        }
        // The value is trimmed and read as decimal, so "0x10" or an empty value throws
        // NumberFormatException.
        return Integer.parseInt(value.trim());
    }

    public static int parseInt(Context context, String value) {
        return parseInteger(context, value);
    }

    public static int getInteger(Context context, String value) {
        return parseInteger(context, value);
    }

    public static int parseIntValue(String value) {
        return Integer.parseInt(value.trim());
    }

    /**
     * Reads a literal only. A reference is not resolved and throws NumberFormatException.
     */
    public static float parseFloat(Context context, String value) {
        return Float.parseFloat(value.trim());
    }

    public static float parseAlpha(Context context, String value) {
        return parseFloat(context, value);
    }

    public static float parseRotation(Context context, String value) {
        return parseFloat(context, value);
    }

    /**
     * Strips a unit suffix and scales the number with applyDimension. At density 2, "16dp" gives
     * 32.0, and "16sp" also depends on the font scale.
     */
    private static float toPixels(DisplayMetrics metrics, String value) {
        String text = value.trim();
        int unit;
        String number;
        if (text.endsWith("dip")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = text.substring(0, text.length() - 3);
        } else if (text.endsWith("dp")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = text.substring(0, text.length() - 2);
        } else if (text.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
            number = text.substring(0, text.length() - 2);
        } else if (text.endsWith("px")) {
            unit = TypedValue.COMPLEX_UNIT_PX;
            number = text.substring(0, text.length() - 2);
        } else {
            // A value with no recognised suffix, such as "12" or "12.5", counts as pixels. Other
            // suffixes such as "mm" reach parseFloat and throw.
            unit = TypedValue.COMPLEX_UNIT_PX;
            number = text;
        }
        return TypedValue.applyDimension(unit, Float.parseFloat(number), metrics);
    }

    /** A dimension in pixels; "@dimen/name" is read from the resources. */
    public static int parseDimension(Context context, String value) {
        // match_parent, fill_parent and wrap_content become the LayoutParams constants -1 and -2
        // before any pixel parsing.
        if (value.endsWith("_parent") || value.equals("wrap_content")) {
            return parseLayoutSize(value);
        }
        if (isReference(value)) {
            return context.getResources().getDimensionPixelSize(getResourceId(context, value));
        }
        // The cast truncates, so 10.5dp at density 1.5 is 15.75 px and becomes 15. A "@dimen/"
        // reference goes through getDimensionPixelSize instead, which rounds.
        return (int) toPixels(context.getResources().getDisplayMetrics(), value);
    }

    public static int parseDimensionPixelSize(Context context, String value) {
        return parseDimension(context, value);
    }

    public static int parseDimensionPixels(Context context, String value) {
        return parseDimension(context, value);
    }

    public static int parseSize(Context context, String value) {
        return parseDimension(context, value);
    }

    public static int parsePosition(Context context, String value) {
        return parseDimension(context, value);
    }

    /** match_parent, wrap_content or a dimension. */
    public static int parseLayoutSize(String value) {
        if (value.equals("match_parent") || value.equals("fill_parent")) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (value.equals("wrap_content")) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Uses the system display metrics rather than a context's, so the result can differ from
        // parseDimension in a context with its own density.
        return (int) toPixels(Resources.getSystem().getDisplayMetrics(), value);
    }

    public static int parseColor(String value) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a fixed set of colour names. Anything
        // else throws IllegalArgumentException.
        return Color.parseColor(value.trim());
    }

    public static int parseColor(Context context, String value) {
        if (isReference(value)) {
            return ContextCompat.getColor(context, getResourceId(context, value));
        }
        return parseColor(value);
    }

    public static ColorStateList parseColorStateList(Context context, String value) {
        if (isReference(value)) {
            return ContextCompat.getColorStateList(context, getResourceId(context, value));
        }
        // A literal colour becomes a list with that one colour for every state.
        return ColorStateList.valueOf(parseColor(value));
    }

    public static ColorStateList getColorStateList(Context context, String value) {
        return parseColorStateList(context, value);
    }

    public static Drawable parseDrawable(Context context, String value) {
        if (isReference(value)) {
            return ContextCompat.getDrawable(context, getResourceId(context, value));
        }
        // A literal is read as a colour, so "#FF0000" gives a solid ColorDrawable and any other
        // text throws.
        return new ColorDrawable(parseColor(value));
    }

    /** Gravity flags such as "center_vertical|end". */
    public static int parseGravity(String value) {
        int gravity = 0;
        // The parts are ORed together, so "center_vertical|end" gives CENTER_VERTICAL | END.
        // Spaces around each bar are trimmed.
        for (String part : value.split("\\|")) {
            switch (part.trim()) {
                case "top": gravity |= Gravity.TOP; break;
                case "bottom": gravity |= Gravity.BOTTOM; break;
                case "left": gravity |= Gravity.LEFT; break;
                case "right": gravity |= Gravity.RIGHT; break;
                case "start": gravity |= Gravity.START; break;
                case "end": gravity |= Gravity.END; break;
                case "center": gravity |= Gravity.CENTER; break;
                case "center_vertical": gravity |= Gravity.CENTER_VERTICAL; break;
                case "center_horizontal": gravity |= Gravity.CENTER_HORIZONTAL; break;
                case "fill": gravity |= Gravity.FILL; break;
                case "fill_vertical": gravity |= Gravity.FILL_VERTICAL; break;
                case "fill_horizontal": gravity |= Gravity.FILL_HORIZONTAL; break;
                // An unknown part rejects the whole value. This includes an empty part, as in
                // "top||left" or an empty string.
                default: throw new IllegalArgumentException("Unknown gravity: " + part);
            }
        }
        return gravity;
    }

    public static ImageView.ScaleType parseScaleType(String value) {
        // Names match case-sensitively, so "centerCrop" works and "center_crop" throws.
        switch (value) {
            case "center": return ImageView.ScaleType.CENTER;
            case "centerCrop": return ImageView.ScaleType.CENTER_CROP;
            case "centerInside": return ImageView.ScaleType.CENTER_INSIDE;
            case "fitCenter": return ImageView.ScaleType.FIT_CENTER;
            case "fitEnd": return ImageView.ScaleType.FIT_END;
            case "fitStart": return ImageView.ScaleType.FIT_START;
            case "fitXY": return ImageView.ScaleType.FIT_XY;
            case "matrix": return ImageView.ScaleType.MATRIX;
            default: throw new IllegalArgumentException("Unknown scaleType: " + value);
        }
    }
}
