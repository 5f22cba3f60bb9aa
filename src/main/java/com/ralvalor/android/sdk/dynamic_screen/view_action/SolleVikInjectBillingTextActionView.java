/*
 * Builds, once inflation finishes, a PriceTextComponent from the target id and sku the setters
 * stored and from a filter taken from the collected child views; getAction then hands it out. The
 * setters must run before onFinishInflate, since the action captures the field values at that
 * moment and a later setter call changes only the field.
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
import app.screen.action.PriceTextComponent;

import java.util.List;

/**
 * Hidden container describing a PriceTextComponent: the target text gets the prices of the sku. Its values are set by the attribute binders of the run-time inflater.
 */
public class SolleVikInjectBillingTextActionView extends ViewGroup implements SolleVikActionView {
    /**
     * Stays 0 when setTargetResId is never called, and 0 is then what the action receives.
     */
    @IdRes
    private int targetResId;
    @Nullable
    private String sku;
    private PriceTextComponent action;

    public SolleVikInjectBillingTextActionView(Context context) {
        super(context);
    }

    public SolleVikInjectBillingTextActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Unused. But required by Android
    }

    @Override
    @NonNull
    public Action getAction() {
        // Before onFinishInflate the field is still null, so an early call fails here rather than
        // returning null against the @NonNull contract.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final List<View> views = SolleVikActionViewUtils.collectChildren(this);
        action = new PriceTextComponent(targetResId, sku, SolleVikActionViewUtils.extractFilter(views));
    }

    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
