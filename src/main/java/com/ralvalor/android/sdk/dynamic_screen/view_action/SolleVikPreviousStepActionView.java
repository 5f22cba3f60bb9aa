/*
 * Turns a layout entry into a SolleVikPreviousStepAction. It reads only a target id in the
 * constructors and takes a filter from its child views in onFinishInflate. getAction returns the
 * built action, or throws if inflation has not finished. The view performs no layout of its own.
 */
package com.ralvalor.android.sdk.dynamic_screen.view_action;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvalor.android.sdk.dynamic_screen.R;

import app.screen.action.Action;
import app.screen.action.SolleVikPreviousStepAction;

import java.util.List;

/**
 * Action view with no UI that becomes a SolleVikPreviousStepAction after inflation. Only
 * ds_target and a filter from child views are used, with no next-action candidates.
 */
public class SolleVikPreviousStepActionView extends ViewGroup implements SolleVikActionView {
    /**
     * Null until onFinishInflate.
     */
    private SolleVikPreviousStepAction action;

    public static final String ds_previousStepActionTarget = "ds_target";
    /**
     * Target view id. It is 0 when ds_target is missing.
     */
    @IdRes
    private int targetResId;

    public SolleVikPreviousStepActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikPreviousStepActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikPreviousStepActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Index 0 is the only attribute read from R.styleable.SolleVikPreviousStepActionView,
        // and a missing target gives 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SolleVikPreviousStepActionView, defStyleAttr, 0);
        targetResId = ta.getResourceId(0, 0);
        // The TypedArray is released right after its single read.
        ta.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These children serve only as the filter source; this action takes no next-action
        // candidates.
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        action = new SolleVikPreviousStepAction(
                targetResId,
                SolleVikActionViewUtils.extractFilter(children)
        );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // NOOP
    }

    @Override
    public Action getAction() {
        // Throws when called before onFinishInflate has run.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    /**
     * attr ds_target
     *
     * @param targetResId
     */
    public void setTargetResId(@IdRes int targetResId) {
        // Ignored by an action that is already built; call this before inflation finishes.
        this.targetResId = targetResId;
    }
}
