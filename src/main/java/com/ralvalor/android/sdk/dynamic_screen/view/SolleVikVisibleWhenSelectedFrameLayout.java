/*
 * Shows this frame only while it is selected and makes it INVISIBLE otherwise, so it keeps its
 * slot in the layout. Each constructor and every setSelected call go through updateVisibility.
 * Since a new view is unselected, it starts out hidden, except in the layout editor.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class SolleVikVisibleWhenSelectedFrameLayout extends FrameLayout {

    public SolleVikVisibleWhenSelectedFrameLayout(Context context) {
        super(context);
        updateVisibility();
    }

    public SolleVikVisibleWhenSelectedFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateVisibility();
    }

    public SolleVikVisibleWhenSelectedFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Runs before updateVisibility so that the check sees the new selected value.
        super.setSelected(selected);
        updateVisibility();
    }
}
