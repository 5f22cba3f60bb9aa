/*
 * Declares a hide-password action through a ViewGroup that lays out nothing. Its constructors read
 * a target id from XML attributes. Once inflation finishes, that id and a filter extracted from
 * the flattened children form a HidePasswordAction. getAction returns that action and throws
 * before it exists.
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
import app.screen.action.HidePasswordAction;

import java.util.List;

/**
 * Used to specify an {@link action.HidePasswordAction}.
 */
public class SolleVikHidePasswordActionView extends ViewGroup implements SolleVikActionView {

    /**
     * @see #setTargetResId(int)
     */
    @IdRes
    private int targetResId;

    /**
     * @see #setTargetResId(int)
     */
    public static final String ds_hidePasswordActionTarget = "ds_target";

    /**
     * Assigned only in onFinishInflate; while it is null, getAction throws IllegalStateException.
     */
    private HidePasswordAction action;

    public SolleVikHidePasswordActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikHidePasswordActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikHidePasswordActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.SolleVikHidePasswordActionView, defStyleAttr, 0);

        // Index 0 of R.styleable.SolleVikHidePasswordActionView is the target; 0 means none
        // was set.
        targetResId = attrsArray.getResourceId(0, 0);

        // Must follow the single read above, because the TypedArray can't be used once recycled.
        attrsArray.recycle();
    }

    @Override
    public Action getAction() {
        if(action == null){
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The flattened list feeds only the filter; this action takes no next-action candidates.
        List<View> flattenedSubViews = SolleVikActionViewUtils.collectChildren(this);

        // targetResId is read once here, so a target set later through the setter is not seen by
        // this action.
        action = new HidePasswordAction(
                targetResId,
                SolleVikActionViewUtils.extractFilter(flattenedSubViews)
        );
    }

    /**
     * Left empty on purpose: the view has no visible layout, and its children matter only as
     * inputs to the filter.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // No purpose to have a layout for this view
    }

    /**
     * Call this before inflation finishes for the new id to be used.
     */
    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }
}
