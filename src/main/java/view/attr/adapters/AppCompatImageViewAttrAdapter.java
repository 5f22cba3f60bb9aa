/*
 * Sets scale type, tint and image source on an AppCompatImageView from attribute name and value
 * strings, reading the values through AttrValueParser.
 */
package view.attr.adapters;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import parsing.AttrValueParser;

public final class AppCompatImageViewAttrAdapter implements ViewAttributeBinder {

    /**
     * In the hex branch below, all four entries receive the same colour, so a literal tint looks
     * the same in every listed state.
     */
    public final int[][] tintStates = new int[][]{
            new int[]{android.R.attr.state_enabled}, // enabled
            new int[]{-android.R.attr.state_enabled}, // disabled
            new int[]{-android.R.attr.state_checked}, // unchecked
            new int[]{android.R.attr.state_pressed}  // pressed
    };

    @Override
    public boolean matches(View view) {
        return view instanceof AppCompatImageView;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean applyAttribute(View view, String attrName, String attrValue) {

        // The unchecked cast relies on matches having accepted the view first.
        AppCompatImageView aPV = (AppCompatImageView) view;

        switch (attrName) {
            case "app:scaleType":
            case "android:scaleType": {
                aPV.setScaleType(AttrValueParser.parseScaleType(attrValue));
                return true;
            }
            case "app:tint":
            case "android:tint": {
                // A leading # marks a literal colour, and anything else is resolved as a colour
                // resource with the view's context.
                if (attrValue.startsWith("#")) {
                    int color = AttrValueParser.parseColor(attrValue);
                    aPV.setSupportImageTintList(
                            new ColorStateList(tintStates, new int[]{color, color, color, color})
                    );
                } else {
                    aPV.setSupportImageTintList(AttrValueParser.getColorStateList(view.getContext(), attrValue));
                }
                return true;
            }
            case "app:srcCompat":
            case "app:src":
            case "android:src": {
                // Only references starting with @ are loaded, and any other source value returns
                // false and leaves the image as it was.
                if( attrValue.startsWith("@") ){
                    aPV.setImageResource(AttrValueParser.getImageResId(aPV.getContext(), attrValue));
                    return true;
                }else{
                    return false;
                }
            }
        }
        return false;
    }
}
