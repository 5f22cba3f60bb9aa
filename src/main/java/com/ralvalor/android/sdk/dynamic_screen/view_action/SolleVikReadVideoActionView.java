/*
 * Builds a SolleVikReadVideoAction from the ds_target attribute and a filter extracted from its
 * child views. The constructors read the target, and onFinishInflate assembles the action.
 * getAction returns it or throws before then. Layout is a no-op.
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
import app.screen.action.SolleVikReadVideoAction;

import java.util.List;

/**
 * Action view with no UI that becomes a SolleVikReadVideoAction after inflation. It is built
 * from ds_target and a filter taken from child views.
 */
public class SolleVikReadVideoActionView extends ViewGroup implements SolleVikActionView {

    /**
     * Stays null until onFinishInflate; getAction checks for this.
     */
    private SolleVikReadVideoAction action;

    public static final String ds_readVideoActionTarget = "ds_target";
    /**
     * Target view id. It is 0 when the attribute is absent.
     */
    @IdRes
    private int targetResId;


    public SolleVikReadVideoActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikReadVideoActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikReadVideoActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SolleVikReadVideoActionView, defStyleAttr, 0);
        // Index 0 is the only entry of R.styleable.SolleVikReadVideoActionView read here.
        targetResId = ta.getResourceId(0, 0);
        // Recycling is safe at this point because the id has already been copied.
        ta.recycle();
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Collected after super.onFinishInflate, so the inflated children are present.
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        // Only the target and the filter are passed; there are no next-action candidates.
        action = new SolleVikReadVideoAction(
                targetResId,
                SolleVikActionViewUtils.extractFilter(children)
        );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // NOOP
    }

    @NonNull
    @Override
    public Action getAction() {
        // Guards against use before inflation.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    /**
     * attr ds_readVideoActionTarget
     * @param targetResId
     */
    public void setTargetResId(@IdRes int targetResId) {
        // The new value must be set before onFinishInflate to reach the action.
        this.targetResId = targetResId;
    }
}
