/*
 * Turns an XML block into a ForgetPasswordAction that holds a target view id, the id of the email
 * view, the nested action views and the first filter child. The constructors read both ids,
 * onFinishInflate builds the action once, and getAction throws until then. The group lays out
 * nothing.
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
import app.screen.action.ForgetPasswordAction;

import java.util.List;

public class SolleVikForgetPasswordActionView extends ViewGroup implements SolleVikActionView {

    public static final String ds_forgetPasswordActionEmail = "ds_forgetPasswordActionEmail";
    public static final String ds_forgetPasswordActionTarget = SolleVikActionViewUtils.ds_target;
    @IdRes
    private int targetResId;
    /**
     * A view id, not email text; it is 0 when the attribute is absent.
     */
    @IdRes
    private int emailResId;
    private ForgetPasswordAction action;

    public SolleVikForgetPasswordActionView(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public SolleVikForgetPasswordActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public SolleVikForgetPasswordActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIds13, defStyleAttr, 0);
        // Index 0 holds the email view, index 1 the target
        targetResId = typedArray.getResourceId(1, 0);
        // A missing attribute gives 0, which the action receives unchanged.
        emailResId = typedArray.getResourceId(0, 0);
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
        // An instance made in code is never inflated, so onFinishInflate must run before this
        // succeeds.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    /**
     * Callback from Android. Once inflation is done, each child of this view is analyzed to create the action.<br/>
     * More specifically, {@link SolleVikFilterView} and {@link SolleVikActionView} are collected.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final List<View> views = SolleVikActionViewUtils.collectChildren(this);
        // Both ids are copied here, so later setEmail or setTargetResId calls do not reach this
        // action. When no child is a filter view, a no-action filter is used.
        action = new ForgetPasswordAction(targetResId,
                emailResId,
                SolleVikActionViewUtils.extractNextActionCandidates(views),
                SolleVikActionViewUtils.extractFilter(views));
    }

    /**
     * Takes a view id despite its name, and is effective only before onFinishInflate.
     */
    public void setEmail(@IdRes int emailResId) {
        this.emailResId = emailResId;
    }

    /**
     * Likewise read only once, when onFinishInflate builds the action.
     */
    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }

}
