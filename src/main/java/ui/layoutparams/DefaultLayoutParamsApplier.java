/*
 * Fallback applier that accepts every LayoutParams type and sets only width and height, converting
 * values with parseDimensionPixels; every other attribute returns false and leaves the params
 * untouched.
 */
package ui.layoutparams;

import android.content.Context;
import android.view.ViewGroup;

import parsing.AttrValueParser;

public final class DefaultLayoutParamsApplier implements LayoutParamsApplier<ViewGroup.LayoutParams> {

    /**
     * Always true, so this applier also matches params that a more specific applier accepts.
     */
    @Override
    public final boolean accepts(ViewGroup.LayoutParams layoutParams) {
        return true;
    }

    @Override
    public final boolean applyAttribute(
            final Context context,
            final ViewGroup.LayoutParams vlp,
            final String attribute,
            final String value) {

        switch (attribute) {
            case "android:layout_height":
                vlp.height = AttrValueParser.parseDimensionPixels(context, value);
                return true;
            case "android:layout_width":
                vlp.width = AttrValueParser.parseDimensionPixels(context, value);
                return true;
        }
        return false;
    }
}
