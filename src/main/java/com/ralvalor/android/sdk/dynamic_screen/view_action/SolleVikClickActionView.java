/*
 * Turns an XML block into a SelectSkuAction that carries a target view id, an event payload
 * string, the nested action views among its children and the first filter child. The constructors
 * read the two attributes, onFinishInflate builds the action once, and getAction throws until
 * then. The group lays out nothing and only holds configuration.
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
import app.screen.action.SelectSkuAction;

import java.util.List;

public class SolleVikClickActionView extends ViewGroup implements SolleVikActionView {

    public static final String ds_clickActionEventPayload = "ds_clickActionEventPayload";
    public static final String ds_clickActionTarget = SolleVikActionViewUtils.ds_target;

    @IdRes
    private int targetResId;
    private SelectSkuAction action;
    /**
     * Null when the payload attribute is absent, and passed to the action as is.
     */
    private String eventPayload;

    public SolleVikClickActionView(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public SolleVikClickActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public SolleVikClickActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIds05, defStyleAttr, 0);
        // Index 0 holds the event payload, index 1 the target
        targetResId = typedArray.getResourceId(1, 0);
        eventPayload = typedArray.getString(0);
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Unused. But required by Android
    }

    /**
     * Getting current action.
     *
     * @return the current action.
     * @throws IllegalStateException when getting is called before {@link #onFinishInflate()}
     */
    @Override
    @NonNull
    public Action getAction() {
        // Instances created in code are never inflated, so onFinishInflate has to be called by
        // hand before this works.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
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
        // Both lists come from direct children only; grandchildren are not scanned. When no child
        // is a filter view, a no-action filter is supplied.
        action = new SelectSkuAction(targetResId,
                eventPayload,
                SolleVikActionViewUtils.extractNextActionCandidates(views),
                SolleVikActionViewUtils.extractFilter(views));
    }

    /**
     * Must be called before onFinishInflate, which copies eventPayload into the action.
     */
    public void setEventPayload(String eventPayload) {
        this.eventPayload = eventPayload;
    }

    /**
     * Same rule applies: the target id is read once, when the action is built.
     */
    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }
}
