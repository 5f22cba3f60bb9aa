/*
 * Frame layout painted with its own GradientDrawable, whose fill color and per-corner radii are
 * set directly on the drawable.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Frame with a solid background whose corners are rounded one by one.
 */
public class SolleVikCornerView extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();
    private final float[] radii = new float[8];

    public SolleVikCornerView(Context context) {
        super(context);
        setBackground(background);
    }

    public SolleVikCornerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackground(background);
    }

    public void setBgColor(@ColorInt int color) {
        background.setColor(color);
    }

    public void setCorner(int all) {
        setCorner(all, all, all, all);
    }

    /** Radii in pixels; 0 keeps the corner as it is. */
    public void setCorner(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        CornerRadii.set(radii, topLeft, topRight, bottomRight, bottomLeft);
        background.setCornerRadii(radii);
    }

    /**
     * Fills the 8-value radii array that GradientDrawable expects, an x/y pair for each corner in
     * the order top-left, top-right, bottom-right, bottom-left.
     */
    static final class CornerRadii {
        private CornerRadii() {
        }

        static void set(float[] radii, int topLeft, int topRight, int bottomRight, int bottomLeft) {
            int[] corners = {topLeft, topRight, bottomRight, bottomLeft};
            for (int i = 0; i < 4; i++) {
                // Zero skips the corner. After setCorner(8), a call to setCorner(16, 0, 0, 0)
                // gives 16 at the top-left and keeps 8 elsewhere, so a corner cannot be set back
                // to 0 this way.
                if (corners[i] != 0) {
                    radii[2 * i] = corners[i];
                    radii[2 * i + 1] = corners[i];
                }
            }
        }
    }
}
