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
import app.screen.action.NextScreenAction;

import java.util.List;

/**
 * Action view carrying a delay in milliseconds along with its next actions.
 */
public class SolleVikDelayedActionView extends ViewGroup implements SolleVikActionView {

    public static final String ds_delayMs = "ds_delayMs";
    public static final String ds_buyActionTarget = SolleVikActionViewUtils.ds_target;

    @IdRes
    private int targetResId;
    private long delayMs;
    private NextScreenAction action;

    public SolleVikDelayedActionView(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public SolleVikDelayedActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public SolleVikDelayedActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Index 0 holds the delay and index 1 the target. Both default to 0 when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIds10, defStyleAttr, 0);
        targetResId = typedArray.getResourceId(1, 0);
        // The delay is read as an int, so XML values are limited to the int range even though the
        // field is long.
        delayMs = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    /**
     * ViewGroup declares onLayout abstract, so an override is required. The empty body means
     * children are never laid out.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Unused. But required by Android
    }

    /**
     * Getting current action.
     *
     * @return the current action, null before {@link #onFinishInflate()}.
     */
    @Override
    public Action getAction() {
        // Unlike the sibling action views, this returns null instead of throwing when called
        // before inflation finishes.
        return action;
    }

    /**
     * Callback from Android. Once inflation is done, each child of this view is analyzed to create the action.
     * More specifically, {@link SolleVikFilterView} and {@link SolleVikActionView} are collected.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final List<View> views = SolleVikActionViewUtils.collectChildren(this);
        // Delay and target are captured as they are now. In this view the candidates come before
        // the filter.
        action = new NextScreenAction(targetResId,
                delayMs,
                SolleVikActionViewUtils.extractNextActionCandidates(views),
                SolleVikActionViewUtils.extractFilter(views));
    }

    /**
     * This accepts the full long range but only has an effect before onFinishInflate.
     */
    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    /**
     * This only has an effect before onFinishInflate. A later change does not reach the built
     * action.
     */
    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }
}
