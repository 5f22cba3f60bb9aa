/*
 * Runs a repeating scale pulse on the whole frame from attach to detach. The animation is built
 * from the current settings each time the view is attached and cancelled when it is detached.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Frame that bounces its content: after offsetDurationMillis it grows to scalePercent1, shrinks
 * to scalePercent2 and back, bounceRepetition times (-1: for ever).
 */
public class SolleVikBounceFrameLayout extends FrameLayout {
    private int offsetDurationMillis = 1000;
    private int growDurationMillis = 300;
    private int bounceRepetition = ValueAnimator.INFINITE;
    private float scalePercent1 = 110f;
    private float scalePercent2 = 95f;
    @Nullable
    private AnimatorSet animator;

    public SolleVikBounceFrameLayout(Context context) {
        super(context);
    }

    public SolleVikBounceFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These setters take effect only at the next attach, since the running animation is not
     * rebuilt.
     */
    public void setOffsetDurationMillis(int offsetDurationMillis) {
        this.offsetDurationMillis = offsetDurationMillis;
    }

    public void setGrowDurationMillis(int growDurationMillis) {
        this.growDurationMillis = growDurationMillis;
    }

    public void setBounceRepetition(int bounceRepetition) {
        this.bounceRepetition = bounceRepetition;
    }

    public void setScalePercent1(float scalePercent1) {
        this.scalePercent1 = scalePercent1;
    }

    public void setScalePercent2(float scalePercent2) {
        this.scalePercent2 = scalePercent2;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Converts percent to a scale factor: 110 becomes 1.1 and 95 becomes 0.95, so each cycle
        // goes 1, 1.1, 0.95, 1.
        float scale1 = scalePercent1 / 100f;
        float scale2 = scalePercent2 / 100f;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, scale1, scale2, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, scale1, scale2, 1f);
        // The repeat count is the number of extra cycles: 2 plays three cycles, and -1 plays
        // forever.
        scaleX.setRepeatCount(bounceRepetition);
        scaleY.setRepeatCount(bounceRepetition);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        // Sets the duration of one full cycle of each animator, not of the whole run.
        set.setDuration(growDurationMillis);
        // The delay applies once before the first cycle, not between repeats.
        set.setStartDelay(offsetDurationMillis);
        set.start();
        animator = set;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
