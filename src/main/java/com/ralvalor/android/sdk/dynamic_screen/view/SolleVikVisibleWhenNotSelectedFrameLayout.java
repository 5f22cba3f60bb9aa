/*
 * Keeps its visibility tied to its selected state. Each constructor and every setSelected call
 * reapply the rule. A selected layout becomes INVISIBLE, so it still takes up its space, and an
 * unselected one becomes VISIBLE.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Only visible when not selected, else invisible (visibility is left untouched in edit mode).
 */
public class SolleVikVisibleWhenNotSelectedFrameLayout extends FrameLayout {
    public SolleVikVisibleWhenNotSelectedFrameLayout(Context context) {
        super(context);
        updateVisibility();
    }


    public SolleVikVisibleWhenNotSelectedFrameLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        updateVisibility();
    }


    public SolleVikVisibleWhenNotSelectedFrameLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        updateVisibility();
    }


    @Override
    public void setSelected(boolean selected) {
        // The super call comes first so that isSelected already returns the new state. Any
        // visibility set from outside is overwritten here.
        super.setSelected(selected);
        updateVisibility();
    }


    private void updateVisibility() {
        if (isInEditMode()) {
            return;
        }

        if (isSelected()) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
    }


}
