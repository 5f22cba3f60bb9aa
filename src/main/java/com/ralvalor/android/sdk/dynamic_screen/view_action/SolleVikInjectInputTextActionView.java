/*
 * Builds, when inflation finishes, an InputPlaceholderComponent from the stored target id and a
 * filter that SolleVikActionViewUtils.extractFilter derives from the child list collected once;
 * getAction returns that object afterward. setTargetResId has effect only if it runs before
 * onFinishInflate, because the value is passed into the action then and not read again.
 */
package com.ralvalor.android.sdk.dynamic_screen.view_action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.screen.action.Action;
import app.screen.action.InputPlaceholderComponent;

import java.util.List;

/**
 * Hidden container describing an InputPlaceholderComponent: the target text gets the form values. Its values are set by the attribute binders of the run-time inflater.
 */
public class SolleVikInjectInputTextActionView extends ViewGroup implements SolleVikActionView {
    /**
     * 0 until set; an unset target reaches the action as 0.
     */
    @IdRes
    private int targetResId;
    private InputPlaceholderComponent action;

    public SolleVikInjectInputTextActionView(Context context) {
        super(context);
    }

    public SolleVikInjectInputTextActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Unused. But required by Android
    }

    @Override
    @NonNull
    public Action getAction() {
        // The field is null until onFinishInflate has run, so this throws rather than return null.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final List<View> views = SolleVikActionViewUtils.collectChildren(this);
        action = new InputPlaceholderComponent(targetResId, SolleVikActionViewUtils.extractFilter(views));
    }

    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }
}
