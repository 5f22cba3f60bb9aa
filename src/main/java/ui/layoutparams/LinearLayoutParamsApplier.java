/*
 * Applies layout_gravity and layout_weight to LinearLayout params; every other attribute returns
 * false.
 */
package ui.layoutparams;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import parsing.AttrValueParser;

public final class LinearLayoutParamsApplier implements
        LayoutParamsApplier<LinearLayout.LayoutParams> {

    @Override
    public final boolean accepts(ViewGroup.LayoutParams layoutParams) {
        // Also true for subclasses of LinearLayout.LayoutParams.
        return layoutParams instanceof LinearLayout.LayoutParams;
    }

    @Override
    public final boolean applyAttribute(
            final Context context,
            final LinearLayout.LayoutParams llp,
            final String attribute,
            final String value) {
        switch (attribute) {
            case "android:layout_gravity":
                llp.gravity = AttrValueParser.parseGravity(value);
                return true;
            // Unlike gravity, which goes through AttrValueParser, this uses Float.parseFloat
            // directly, so "1.5" gives 1.5 and a non-numeric value throws NumberFormatException
            // out of applyAttribute.
            case "android:layout_weight":
                // Weight is parsed as a float and stored in the float weight field.
                llp.weight = Float.parseFloat(value);
                return true;
        }
        return false;
    }
}
