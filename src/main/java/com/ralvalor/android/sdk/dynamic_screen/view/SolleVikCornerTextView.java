/*
 * Text view whose background is a GradientDrawable it owns. Color, corner radii and stroke are
 * changed on that drawable without replacing the background.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text on a solid background with rounded corners and an optional stroke.
 */
public class SolleVikCornerTextView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Eight values, an x and a y radius for each corner, filled by the helper in
     * SolleVikCornerView.
     */
    private final float[] radii = new float[8];
    private int strokeWidth;
    @ColorInt
    private int strokeColor = Color.TRANSPARENT;

    public SolleVikCornerTextView(Context context) {
        super(context);
        setBackground(background);
    }

    public SolleVikCornerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackground(background);
    }

    public void setBgColor(@ColorInt int color) {
        background.setColor(color);
    }

    public void setCorner(int all) {
        setCorner(all, all, all, all);
    }

    /**
     * Uses the same rule as SolleVikCornerView, so a 0 leaves that corner's previous radius.
     */
    public void setCorner(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        SolleVikCornerView.CornerRadii.set(radii, topLeft, topRight, bottomRight, bottomLeft);
        background.setCornerRadii(radii);
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        // Both setters pass width and color together, since the drawable takes them in one call;
        // the width stays 0 until set.
        background.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        background.setStroke(strokeWidth, strokeColor);
    }
}
