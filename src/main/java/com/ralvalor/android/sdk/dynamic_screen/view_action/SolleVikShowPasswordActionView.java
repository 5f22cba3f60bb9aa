/*
 * Reads one target id from layout attributes or from setTargetResId. Once inflation finishes, it
 * builds a ShowPasswordAction from that id and a filter derived from the child views, and
 * getAction returns that action.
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
import app.screen.action.ShowPasswordAction;

import java.util.List;

/**
 * {@link ViewGroup} based class providing the necessary xml attributes (language agnostic) to define a {@link
 * ShowPasswordAction}.
 */
public class SolleVikShowPasswordActionView extends ViewGroup implements SolleVikActionView {
    public static final String ds_showPasswordActionTarget = "ds_target";
    @IdRes
    private int targetResId;
    private ShowPasswordAction action;

    public SolleVikShowPasswordActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikShowPasswordActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikShowPasswordActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defaultStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SolleVikShowPasswordActionView, defaultStyleAttr, 0);

        // Index 0 is the only styleable entry read; a missing target attribute yields 0.
        targetResId = typedArray.getResourceId(0, 0);

        typedArray.recycle();
    }

    /**
     * Throws until onFinishInflate has run, so callers must wait for XML inflation to complete.
     */
    @Override
    public Action getAction() {
        if (action != null) {
            return action;
        } else {
            throw new IllegalStateException("getAction should be called after inflate");
        }
    }

    /**
     * Builds the action once from the current target id and a filter taken from the children; a
     * later setTargetResId does not change it.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        final List<View> tree = SolleVikActionViewUtils.collectChildren(this);
        action = new ShowPasswordAction(targetResId, SolleVikActionViewUtils.extractFilter(tree));
    }

    /**
     * Nothing is laid out; the group exists only to hold attributes and children.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // nothing
    }

    public void setTargetResId(@IdRes int targetId) {
        this.targetResId = targetId;
    }
}
