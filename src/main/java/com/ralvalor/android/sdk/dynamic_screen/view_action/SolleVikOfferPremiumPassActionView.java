/*
 * Builds a SolleVikOfferPremiumPassAction from a single target attribute plus the next-action
 * candidates and filter found among its child views. Attributes are read in the constructors, and
 * the action is assembled in onFinishInflate. getAction then returns it, or throws before that
 * point. The view does no layout.
 */
package com.ralvalor.android.sdk.dynamic_screen.view_action;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.ralvalor.android.sdk.dynamic_screen.R;

import app.screen.action.Action;
import app.screen.action.SolleVikOfferPremiumPassAction;

import java.util.List;

import app.screen.filter.SolleVikActionFilter;

/**
 * A view handling dynamic screen offer premium pass action.
 */
public class SolleVikOfferPremiumPassActionView extends ViewGroup implements SolleVikActionView {

    /**
     * Assigned only in onFinishInflate; getAction checks it for null.
     */
    private SolleVikOfferPremiumPassAction action;

    public static final String ds_offerPremiumPassActionTarget = "ds_target";
    /**
     * Target view id. It is 0 when the attribute is missing.
     */
    @IdRes
    private int targetResId;

    public SolleVikOfferPremiumPassActionView(Context context) {
        super(context);
        extractAttrs(context, null);
    }

    public SolleVikOfferPremiumPassActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        extractAttrs(context, attrs);
    }

    public SolleVikOfferPremiumPassActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is accepted here but not passed on to extractAttrs, so theme default styles
        // are not consulted.
        extractAttrs(context, attrs);
    }

    private void extractAttrs(Context context, AttributeSet attrs) {
        // Both the style attribute and the style resource are 0, so values come only from the XML
        // attributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SolleVikOfferPremiumPassActionView, 0, 0);
        // The finally block recycles the TypedArray even if the read throws.
        try {
            targetResId = ta.getResourceId(0, 0);
        } finally {
            ta.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        // Children are scanned twice, once for next actions and once for the filter, and both
        // scans use the same list.
        List<Action> nextActionCandidates = SolleVikActionViewUtils.extractNextActionCandidates(children);
        SolleVikActionFilter filter = SolleVikActionViewUtils.extractFilter(children);
        // The target set by the setter counts only if it was set before this call.
        action = new SolleVikOfferPremiumPassAction(
                targetResId,
                filter,
                nextActionCandidates
        );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Do nothing as this view should not do any layout
    }

    @Override
    public Action getAction() {
        if (action == null) {
            // Fails fast when called before inflation has produced the action.
            throw new IllegalStateException("getAction should be called after inflate.");
        }
        return action;
    }

    /**
     * attr ds_target
     * @param targetResId
     */
    public void setTargetResId(@IdRes int targetResId) {
        // A later call does not change an action that has already been built.
        this.targetResId = targetResId;
    }
}
