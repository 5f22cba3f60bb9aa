/*
 * Sets layout_gravity on FrameLayout params using parseGravity; it is the only attribute handled,
 * and every other name returns false without changing the params.
 */
package ui.layoutparams;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import parsing.AttrValueParser;

public final class FrameLayoutParamsApplier implements
        LayoutParamsApplier<FrameLayout.LayoutParams> {

    @Override
    public final boolean accepts(ViewGroup.LayoutParams layoutParams) {
        // Subclasses of FrameLayout.LayoutParams also pass this instanceof check.
        return layoutParams instanceof FrameLayout.LayoutParams;
    }

    @Override
    public final boolean applyAttribute(
            final Context context,
            final FrameLayout.LayoutParams flp,
            final String attribute,
            final String value) {
        switch (attribute) {
            case "android:layout_gravity":
                flp.gravity = AttrValueParser.parseGravity(value);
                return true;
        }
        return false;
    }
}
