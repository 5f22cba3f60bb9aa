/*
 * Declares a go-to-last-step action as an invisible ViewGroup that lays out nothing. Its
 * constructors read a target id and an event payload from XML attributes. When inflation finishes,
 * onFinishInflate combines them with next-action candidates and a filter drawn from the flattened
 * children into a GoToLastStepAction. getAction returns that action and throws if inflation has
 * not finished. The setters change the fields the action is built from, so they take effect only
 * when called before onFinishInflate runs.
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
import app.screen.action.GoToLastStepAction;

import java.util.List;

/**
 * Used to specify an {@link action.GoToLastStepAction}.
 */
public class SolleVikGoToLastStepActionView extends ViewGroup implements SolleVikActionView {

    /**
     * @see #setTargetResId(int)
     */
    @IdRes
    private int targetResId;

    /**
     * @see #setTargetResId(int)
     */
    public static final String ds_goToLastStepActionTarget = "ds_target";

    /**
     * @see #setEventPayload(String)
     */
    @NonNull
    private String eventPayload;

    /**
     * @see #setEventPayload(String)
     */
    public static final String ds_goToLastStepEventPayload = "ds_goToLastStepEventPayload";

    /**
     * Stays null until onFinishInflate builds it; getAction uses that null to reject calls made
     * too early.
     */
    private GoToLastStepAction action;

    public SolleVikGoToLastStepActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikGoToLastStepActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikGoToLastStepActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    /**
     * The indices read here must follow the attribute order of
     * R.styleable.SolleVikGoToLastStepActionView. Index 0 is the payload and index 1 is the
     * target.
     */
    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.SolleVikGoToLastStepActionView, defStyleAttr, 0);

        // A default of 0 stands for no target when the attribute is absent.
        targetResId = attrsArray.getResourceId(1, 0);
        String eventPayloadAttr = attrsArray.getString(0);
        // A missing payload attribute yields null here; mapping it to an empty string keeps the
        // @NonNull field valid.
        eventPayload = eventPayloadAttr == null ? "" : eventPayloadAttr;

        // Recycling hands the TypedArray back for reuse, so every read must happen before this
        // call.
        attrsArray.recycle();
    }

    @Override
    public Action getAction() {
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        List<View> flattenedSubViews = SolleVikActionViewUtils.collectChildren(this);

        // The action captures targetResId and eventPayload as they are now, so later setter calls
        // don't change an action already built.
        action = new GoToLastStepAction(
                targetResId,
                eventPayload,
                SolleVikActionViewUtils.extractNextActionCandidates(flattenedSubViews),
                SolleVikActionViewUtils.extractFilter(flattenedSubViews)
        );
    }

    /**
     * Children are never positioned; they matter only as inputs read at inflate time.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // No purpose to have a layout for this view
    }

    public void setEventPayload(@NonNull String eventPayload) {
        this.eventPayload = eventPayload;
    }

    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }
}
