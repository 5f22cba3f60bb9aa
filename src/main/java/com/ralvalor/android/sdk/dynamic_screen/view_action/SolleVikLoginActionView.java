/*
 * Builds, when inflation finishes, a ListComponent from the target id, the two int values stored
 * by setEmail and setPassword, the next-action candidates and a filter, both extracted from one
 * shared list of child views. getAction returns it afterward; setters count only when they run
 * before onFinishInflate.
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
import app.screen.action.ListComponent;

import java.util.List;

/**
 * Hidden container describing a ListComponent: login with the e-mail and password fields. Its values are set by the attribute binders of the run-time inflater.
 */
public class SolleVikLoginActionView extends ViewGroup implements SolleVikActionView {
    @IdRes
    private int targetResId;
    private int email;
    private int password;
    private ListComponent action;

    public SolleVikLoginActionView(Context context) {
        super(context);
    }

    public SolleVikLoginActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Unused. But required by Android
    }

    @Override
    @NonNull
    public Action getAction() {
        // Null until onFinishInflate has built the action.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final List<View> views = SolleVikActionViewUtils.collectChildren(this);
        // Candidates come before the filter in this constructor call; the list from
        // collectChildren is built once and read by both extractors.
        action = new ListComponent(targetResId, email, password, SolleVikActionViewUtils.extractNextActionCandidates(views), SolleVikActionViewUtils.extractFilter(views));
    }

    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }

    public void setEmail(int email) {
        this.email = email;
    }

    public void setPassword(int password) {
        this.password = password;
    }
}
