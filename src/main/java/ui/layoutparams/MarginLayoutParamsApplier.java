/*
 * Applies the android margin attributes to MarginLayoutParams, so it serves any params type
 * derived from it, such as FrameLayout, LinearLayout and ConstraintLayout params. Every value is
 * converted with parseDimensionPixels. The shorthand attributes set several sides from one parsed
 * value, and since each case overwrites its fields, a later call for an overlapping side replaces
 * an earlier one.
 */
package ui.layoutparams;

import android.content.Context;
import android.view.ViewGroup;

import parsing.AttrValueParser;

public final class MarginLayoutParamsApplier implements
        LayoutParamsApplier<ViewGroup.MarginLayoutParams> {

    @Override
    public final boolean accepts(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof ViewGroup.MarginLayoutParams;
    }

    @Override
    public final boolean applyAttribute(
            final Context context,
            final ViewGroup.MarginLayoutParams mlp,
            final String attribute,
            final String value) {
        switch (attribute) {
            // region Margin
            case "android:layout_marginStart":
                // Start and end go through setters, which store them as relative margins resolved
                // against layout direction, apart from the left and right fields.
                mlp.setMarginStart(AttrValueParser.parseDimensionPixels(context, value));
                return true;
            case "android:layout_marginEnd":
                mlp.setMarginEnd(AttrValueParser.parseDimensionPixels(context, value));
                return true;
            case "android:layout_marginLeft":
                mlp.leftMargin = AttrValueParser.parseDimensionPixels(context, value);
                return true;
            case "android:layout_marginTop":
                mlp.topMargin = AttrValueParser.parseDimensionPixels(context, value);
                return true;
            case "android:layout_marginRight":
                mlp.rightMargin = AttrValueParser.parseDimensionPixels(context, value);
                return true;
            case "android:layout_marginBottom":
                mlp.bottomMargin = AttrValueParser.parseDimensionPixels(context, value);
                return true;
            // Sets only left and right, not start or end, copying one parsed value to both fields.
            case "android:layout_marginHorizontal":
                final int marginHorizontal = AttrValueParser.parseDimensionPixels(context, value);
                mlp.rightMargin = marginHorizontal;
                mlp.leftMargin = marginHorizontal;
                return true;
            case "android:layout_marginVertical":
                final int marginVertical = AttrValueParser.parseDimensionPixels(context, value);
                mlp.topMargin = marginVertical;
                mlp.bottomMargin = marginVertical;
                return true;
            // setMargins takes left, top, right and bottom, so all four absolute margins get the
            // same pixel value.
            case "android:layout_margin":
                final int margin = AttrValueParser.parseDimensionPixels(context, value);
                mlp.setMargins(margin, margin, margin, margin);
                return true;
            // endregion
        }
        return false;
    }
}
