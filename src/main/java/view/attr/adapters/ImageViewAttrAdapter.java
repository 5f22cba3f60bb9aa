/*
 * Sets image source, tint, adjustViewBounds and scale type on a plain ImageView from attribute
 * strings, reading the values through AttrValueParser.
 */
package view.attr.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import parsing.AttrValueParser;

public final class ImageViewAttrAdapter implements ViewAttributeBinder {

    /**
     * Used only for literal # tints, where every listed state gets the same colour.
     */
    public final int[][] tintStates = new int[][]{
            new int[]{android.R.attr.state_enabled}, // enabled
            new int[]{-android.R.attr.state_enabled}, // disabled
            new int[]{-android.R.attr.state_checked}, // unchecked
            new int[]{android.R.attr.state_pressed}  // pressed
    };

    @Override
    public boolean matches(View view) {
        // AppCompatImageView extends ImageView, so this test accepts it too.
        return view instanceof ImageView;
    }

    @Override
    public boolean applyAttribute(View view, String attrName, String attrValue) {

        ImageView aPV = (ImageView) view;
        Context context = aPV.getContext();

        switch (attrName) {
            case "app:srcCompat":
            case "android:src": {
                // Unlike the tint and scale type cases, a source that does not start with @ is
                // refused: false is returned and the image is left alone.
                if( attrValue.startsWith("@") ){
                    aPV.setImageResource(AttrValueParser.getImageResId(aPV.getContext(), attrValue));
                    return true;
                }else{
                    return false;
                }
            }
            case "android:tint":
            case "app:tint": {
                if (attrValue.startsWith("#")) {
                    int color = AttrValueParser.parseColor(attrValue);
                    // setImageTintList is the platform ImageView method, not an AppCompat support
                    // setter.
                    aPV.setImageTintList(
                            new ColorStateList(tintStates, new int[]{color, color, color, color})
                    );
                } else {
                    aPV.setImageTintList(AttrValueParser.getColorStateList(context, attrValue));
                }
                return true;
            }
            case "android:adjustViewBounds": {
                aPV.setAdjustViewBounds(AttrValueParser.getBoolean(context, attrValue));
                return true;
            }
            // Only android:scaleType is handled here, and the app: spelling falls through to
            // false.
            case "android:scaleType": {
                aPV.setScaleType(AttrValueParser.parseScaleType(attrValue));
                return true;
            }
        }
        return false;
    }
}
