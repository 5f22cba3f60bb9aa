/*
 * Builds a SolleVikRegisterAction that refers, by view id, to an email field, a password field and
 * a terms checkbox, along with an inverse flag for that checkbox. The constructors read all five
 * values from XML, and the setters may replace them. onFinishInflate combines them with the
 * next-action candidates and a filter from the child views into the action that getAction returns.
 * Before that, getAction throws.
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
import app.screen.action.SolleVikRegisterAction;

import java.util.List;

/**
 * Action view with no UI. It names, by view id, the email field, password field and terms checkbox
 * that a SolleVikRegisterAction reads, plus its next actions and filter.
 */
public class SolleVikRegisterActionView extends ViewGroup implements SolleVikActionView {
    /**
     * Null until onFinishInflate runs.
     */
    private SolleVikRegisterAction action;

    public static final String ds_registerActionTarget = "ds_target";
    /**
     * Target view id; the default is 0.
     */
    @IdRes
    private int targetResId;

    public static final String ds_registerActionEmail = "ds_registerActionEmail";
    /**
     * Id of the email input that the action refers to.
     */
    @IdRes
    private int emailResId;

    public static final String ds_registerActionPassword = "ds_registerActionPassword";
    /**
     * Id of the password input that the action refers to.
     */
    @IdRes
    private int passwordResId;

    /**
     * Two attributes describe the checkbox: one gives its view id and the other a boolean stored
     * alongside it.
     */
    public static final String ds_registerActionTermsAcceptanceCheckbox = "ds_termsAcceptanceCheckbox";
    public static final String ds_registerActionTermsAcceptanceCheckboxInverse = "ds_termsAcceptanceCheckboxInverse";
    @IdRes
    private int termsAcceptanceCheckboxResId;
    /**
     * Passed to the action unchanged; it is false when unset.
     */
    private boolean termsAcceptanceCheckboxInverse;


    public SolleVikRegisterActionView(Context context) {
        super(context);
        extractAttrs(context, null, 0);
    }

    public SolleVikRegisterActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttrs(context, attrs, 0);
    }

    public SolleVikRegisterActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttrs(context, attrs, defStyleAttr);
    }

    private void extractAttrs(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Indexes are positions within R.styleable.SolleVikRegisterActionView: 0 is email, 1
        // password, 2 target, 3 checkbox and 4 the inverse flag.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SolleVikRegisterActionView, defStyleAttr, 0);
        // Each read falls back to the field's current value, which is 0 or false during
        // construction, so any missing attribute gives 0 or false.
        targetResId = ta.getResourceId(2, targetResId);
        emailResId = ta.getResourceId(0, emailResId);
        passwordResId = ta.getResourceId(1, passwordResId);
        termsAcceptanceCheckboxResId = ta.getResourceId(3, termsAcceptanceCheckboxResId);
        termsAcceptanceCheckboxInverse = ta.getBoolean(4, termsAcceptanceCheckboxInverse);
        ta.recycle();
    }


    /**
     * Returns the SolleVikRegisterAction corresponding to the action.
     */
    @NonNull
    @Override
    public Action getAction() {
        // Throws if inflation has not yet built the action.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The same children list feeds both the next-action candidates and the filter.
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        // Four of these arguments are int ids in the order target, email, password, checkbox.
        // Swapping any two of them compiles but points the action at the wrong views.
        action = new SolleVikRegisterAction(
                targetResId,
                emailResId,
                passwordResId,
                termsAcceptanceCheckboxResId,
                termsAcceptanceCheckboxInverse,
                SolleVikActionViewUtils.extractNextActionCandidates(children),
                SolleVikActionViewUtils.extractFilter(children)
        );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // NOOP
    }

    /**
     * attr ds_target
     *
     * @param targetResId
     */
    public void setTargetResId(@IdRes int targetResId) {
        // Setters affect the action only when called before onFinishInflate.
        this.targetResId = targetResId;
    }

    /**
     * attr ds_registerActionEmail
     *
     * @param emailResId
     */
    public void setEmail(@IdRes int emailResId) {
        // Stores the view id of the email field, not its text.
        this.emailResId = emailResId;
    }

    /**
     * attr ds_registerActionPassword
     *
     * @param passwordResId
     */
    public void setPassword(@IdRes int passwordResId) {
        // Stores the view id of the password field.
        this.passwordResId = passwordResId;
    }

    /**
     * attr ds_termsAcceptanceCheckbox
     *
     * @param termsAcceptanceCheckboxResId
     */
    public void setTermsAcceptanceCheckboxResId(@IdRes int termsAcceptanceCheckboxResId) {
        // Stores the checkbox view id that is passed to the action.
        this.termsAcceptanceCheckboxResId = termsAcceptanceCheckboxResId;
    }

    /**
     * attr ds_termsAcceptanceCheckboxInverse
     *
     * @param inverse
     */
    public void setTermsAcceptanceCheckboxInverse(boolean inverse) {
        // Sets the flag that is passed with the checkbox id; it has no effect after inflation.
        this.termsAcceptanceCheckboxInverse = inverse;
    }
}
