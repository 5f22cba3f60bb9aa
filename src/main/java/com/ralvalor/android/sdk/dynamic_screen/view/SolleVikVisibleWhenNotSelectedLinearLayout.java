/*
 * Hides this layout while it is selected and shows it while it is not, using INVISIBLE so it keeps
 * its space in the parent layout. Each constructor and every setSelected call go through
 * updateVisibility. In the layout editor nothing is changed.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SolleVikVisibleWhenNotSelectedLinearLayout extends LinearLayout {

    public SolleVikVisibleWhenNotSelectedLinearLayout(Context context) {
        super(context);
        updateVisibility();
    }

    public SolleVikVisibleWhenNotSelectedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateVisibility();
    }

    public SolleVikVisibleWhenNotSelectedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateVisibility();
    }

    private void updateVisibility() {
        if (isInEditMode()) {
            // In editor mode, no visibility change
            return;
        }
        final boolean isSelected = isSelected();
        if (isSelected) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Must run first so that isSelected() inside updateVisibility reads the new state rather
        // than the old one.
        super.setSelected(selected);
        updateVisibility();
    }
}
