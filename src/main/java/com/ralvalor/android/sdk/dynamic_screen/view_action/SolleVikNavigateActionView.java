/*
 * Builds a SolleVikNavigateAction from layout attributes and child views; the view itself has no
 * UI. Each constructor reads the target id, screen name and transparent-destination flag from XML
 * into fields, and the setters can overwrite them. onFinishInflate then packs those fields, plus a
 * filter taken from the children, into one action. getAction returns that action and throws until
 * it exists. The layout inflater is what calls onFinishInflate, so a view built only in code has
 * no action unless that method runs.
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
import app.screen.action.SolleVikNavigateAction;

import java.util.List;

/**
 * Action view with no UI of its own. It reads its configuration from XML attributes or setters and
 * turns it into a SolleVikNavigateAction once inflation ends.
 */
public class SolleVikNavigateActionView extends ViewGroup implements SolleVikActionView {

    /**
     * Stays null until onFinishInflate runs; getAction treats null as "not yet inflated".
     */
    private SolleVikNavigateAction action;

    /**
     * These constants hold the XML attribute names as strings. The target name, ds_target, is the
     * same string in every action view here.
     */
    public static final String ds_navigateActionTarget = "ds_target";
    @IdRes
    private int targetResId;

    public static final String ds_navigateActionScreenName = "ds_navigateActionScreenName";
    private String screenName;

    public static final String ds_transparentScreenDestination = "ds_transparentScreenDestination";
    private boolean transparentScreenDestination;


    public SolleVikNavigateActionView(Context context) {
        super(context);
        // This value is the fallback that extractAttrs passes to getBoolean, so a layout without
        // the attribute leaves it false.
        transparentScreenDestination = false;
        extractAttrs(context, null, 0);
    }

    public SolleVikNavigateActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        transparentScreenDestination = false;
        extractAttrs(context, attrs, 0);
    }

    public SolleVikNavigateActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        transparentScreenDestination = false;
        extractAttrs(context, attrs, defStyleAttr);
    }


    private void extractAttrs(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // The numeric indexes below are positions in R.styleable.SolleVikNavigateActionView
        // and must follow its order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SolleVikNavigateActionView, defStyleAttr, 0);
        // The default is the field's current value, which is still 0 during construction, so a
        // missing ds_target gives 0.
        targetResId = ta.getResourceId(1, targetResId);
        // getString returns null when the screen name attribute is not set.
        screenName = ta.getString(0);
        transparentScreenDestination = ta.getBoolean(2, transparentScreenDestination);
        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        ta.recycle();
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This runs after super.onFinishInflate, when the inflater has already added the children
        // the filter is read from.
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        // The action is built once from the current field values. Setter calls made after this
        // point change only the fields, not this action.
        action = new SolleVikNavigateAction(
                targetResId,
                screenName,
                transparentScreenDestination,
                SolleVikActionViewUtils.extractFilter(children));
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Do nothing as this view should not do any layout
    }


    @Override
    public Action getAction() {
        // This guards against calls made before onFinishInflate, for example on a view created in
        // code.
        if (action == null) {
            throw new IllegalStateException("getAction should be called after inflate");
        }
        return action;
    }


    /**
     * attr ds_target
     *
     * @param targetResId
     */
    public void setTargetResId(@IdRes int targetResId) {
        // This takes effect only if called before onFinishInflate, because the action copies the
        // value then.
        this.targetResId = targetResId;
    }


    /**
     * attr ds_navigateActionScreenName
     *
     * @param screenName
     */
    public void setScreenName(String screenName) {
        // Like the other setters, this must run before onFinishInflate to reach the action.
        this.screenName = screenName;
    }

    /**
     * attr ds_transparentScreenDestination
     *
     * @param transparentScreenDestination
     */
    public void setTransparentScreenDestination(boolean transparentScreenDestination) {
        // Overrides the XML flag, but only if called before the action is built.
        this.transparentScreenDestination = transparentScreenDestination;
    }
}
