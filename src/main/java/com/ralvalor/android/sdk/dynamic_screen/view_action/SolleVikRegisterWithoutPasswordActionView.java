/*
 * Collects four settings from styled attributes during construction: a target view id, an email
 * view id, a terms checkbox id and an inverse flag. When inflation finishes, onFinishInflate turns
 * them into a RegisterWithoutPasswordAction, adding next-action candidates and a filter drawn from
 * the inflated children. getAction fails with IllegalStateException before that point. Setters
 * edit the fields, which affects the action only if they are called before onFinishInflate.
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
import app.screen.action.RegisterWithoutPasswordAction;

import java.util.List;

public class SolleVikRegisterWithoutPasswordActionView extends ViewGroup implements SolleVikActionView {

    public static final String ds_registerWithoutPasswordActionTarget = "ds_target";
    public static final String ds_registerWithoutPasswordActionEmail = "ds_registerWithoutPasswordActionEmail";
    public static final String ds_registerWithoutPasswordActionTermsAcceptanceCheckbox = "ds_termsAcceptanceCheckbox";
    public static final String ds_registerWithoutPasswordActionTermsAcceptanceCheckboxInverse = "ds_termsAcceptanceCheckboxInverse";

    private
    @IdRes
    int targetResId;
    /**
     * Id of the email view. setEmail stores a view id here, not an address.
     */
    private
    @IdRes
    int emailResId;
    private
    @IdRes
    int termsAcceptanceCheckboxResId;
    private boolean termsAcceptanceCheckboxInverse;

    /**
     * Null until onFinishInflate builds it once; later setter calls leave it unchanged.
     */
    private RegisterWithoutPasswordAction action;

    public SolleVikRegisterWithoutPasswordActionView(Context context) {
        super(context);
        extractAttrs(context, null, 0);
    }

    public SolleVikRegisterWithoutPasswordActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        extractAttrs(context, attrs, 0);
    }

    public SolleVikRegisterWithoutPasswordActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttrs(context, attrs, defStyleAttr);
    }

    // region Attributes extraction

    private void extractAttrs(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // With null attrs and defStyleAttr 0, as from the one-argument constructor, every read
        // below returns its fallback.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SolleVikRegisterWithoutPasswordActionView, defStyleAttr, 0);

        // Target sits at index 1 and email at index 0 in the styleable array, so swapping these
        // reads would mix up the two ids. The fallbacks are the fields' values, still 0 and false
        // during construction.
        this.targetResId = a.getResourceId(1, targetResId);
        this.emailResId = a.getResourceId(0, emailResId);
        this.termsAcceptanceCheckboxResId = a.getResourceId(2, termsAcceptanceCheckboxResId);
        this.termsAcceptanceCheckboxInverse = a.getBoolean(3, termsAcceptanceCheckboxInverse);

        // The array must be recycled once every value has been copied out; no read may follow.
        a.recycle();
    }

    // endregion

    @Override
    public Action getAction() {
        // Signals a call made before inflation completed, when no action exists yet.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }

    // region ViewGroup implementation

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Done after super.onFinishInflate, when the XML children are attached; these children are
        // the only source of the candidates and the filter.
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        // Argument order is target, email, checkbox id, inverse flag, then the child-derived
        // values. Both ids are ints, so swapping them would still compile.
        action = new RegisterWithoutPasswordAction(
            targetResId,
            emailResId,
            termsAcceptanceCheckboxResId,
            termsAcceptanceCheckboxInverse,
            SolleVikActionViewUtils.extractNextActionCandidates(children),
            SolleVikActionViewUtils.extractFilter(children)
        );
    }

    /**
     * Nothing is positioned; the children exist only to supply data to the action.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing to do
    }

    // endregion

    public void setTargetResId(@IdRes int targetResId) {
        this.targetResId = targetResId;
    }

    /**
     * Like the other setters, this changes the action only if called before onFinishInflate.
     */
    public void setEmail(@IdRes int emailResId) {
        this.emailResId = emailResId;
    }

    public void setTermsAcceptanceCheckboxResId(@IdRes int termsAcceptanceCheckboxResId) {
        this.termsAcceptanceCheckboxResId = termsAcceptanceCheckboxResId;
    }

    public void setTermsAcceptanceCheckboxInverse(boolean termsAcceptanceCheckboxInverse) {
        this.termsAcceptanceCheckboxInverse = termsAcceptanceCheckboxInverse;
    }
}
