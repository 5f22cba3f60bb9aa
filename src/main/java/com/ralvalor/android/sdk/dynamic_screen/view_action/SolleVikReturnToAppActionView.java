/*
 * Holds a single target view id, read from styled attributes, and at onFinishInflate builds a
 * PremiumPassItem from it plus a filter taken from the inflated children. Unlike the register
 * views, it passes no next-action candidates. getAction throws until that build has happened, and
 * setTargetResId is reflected only if called before it.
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
import app.screen.action.PremiumPassItem;

import java.util.List;

public class SolleVikReturnToAppActionView extends ViewGroup implements SolleVikActionView {

    public static final String ds_returnToAppActionTarget = "ds_target";

    private
    @IdRes
    int targetResId;

    /**
     * Typed as PremiumPassItem but returned through getAction as an Action; null until inflation
     * finishes.
     */
    private PremiumPassItem action;

    public SolleVikReturnToAppActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikReturnToAppActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikReturnToAppActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    // region Attributes extraction

    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SolleVikReturnToAppActionView, defStyleAttr, 0);

        // An absent attribute gives 0, which no resource id uses.
        this.targetResId = a.getResourceId(0, 0);

        // Recycled right after the single read, since the array may not be used afterwards.
        a.recycle();
    }

    // endregion

    @Override
    public Action getAction() {
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    // region ViewGroup implementation

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The children are collected after inflation so the filter sees the XML children; only the
        // filter is taken from them.
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        action = new PremiumPassItem(
            targetResId,
            SolleVikActionViewUtils.extractFilter(children)
        );
    }

    /**
     * The children receive no position or size; the group exists only to carry them.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing to do
    }

    // endregion

    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }
}
