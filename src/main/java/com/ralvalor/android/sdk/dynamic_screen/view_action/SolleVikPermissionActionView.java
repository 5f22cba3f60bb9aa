/*
 * Produces a SolleVikPermissionAction from a target id, a permission name and a condition that
 * says when follow-up actions run. The condition arrives either as an integer enum from XML or as
 * a value name through the string setter, and two private converters map each form onto
 * ExecuteNextActionsCondition. onFinishInflate combines these fields with the next-action
 * candidates and the filter from the child views. getAction returns the result or throws before
 * inflation.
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
import app.screen.action.SolleVikPermissionAction;
import app.screen.action.SolleVikPermissionAction.ExecuteNextActionsCondition;

import java.util.List;

import util.Preconditions;

/**
 * Action view with no UI. It holds a permission name and a condition that decides when the
 * follow-up actions run, and packs them into a SolleVikPermissionAction after inflation.
 */
public class SolleVikPermissionActionView extends ViewGroup implements SolleVikActionView {
    /**
     * Remains null until onFinishInflate runs.
     */
    private SolleVikPermissionAction action;

    public static final String ds_permissionActionTarget = "ds_target";
    /**
     * Target view id, 0 when ds_target is absent.
     */
    @IdRes
    private int targetResId;

    public static final String ds_permissionName = "ds_permissionName";
    /**
     * Permission name read from ds_permissionName or set via setPermissionName.
     */
    @NonNull
    private String permissionName;

    @NonNull
    private ExecuteNextActionsCondition executeNextActionsCondition;
    public static final String ds_permissionExecuteNextActionsCondition = "ds_permissionExecuteNextActionsCondition";

    public SolleVikPermissionActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikPermissionActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikPermissionActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }


    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SolleVikPermissionActionView, defStyleAttr, 0);
        // Indexes are positions within R.styleable.SolleVikPermissionActionView.
        targetResId = ta.getResourceId(2, 0);
        // getString gives null when ds_permissionName is not set in the layout.
        permissionName = ta.getString(1);
        // When the attribute is absent, getInt returns the default 1, which maps to
        // PERMRISSION_GRANTED. An XML value outside 1 to 3 throws IllegalStateException while the
        // view is being constructed.
        executeNextActionsCondition = createExecuteNextActionsCondition(
                ta.getInt(0, 1)
        );
        ta.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        // The constructor receives the condition together with the candidates, and the candidates
        // come from the same children as the filter.
        action = new SolleVikPermissionAction(
                targetResId,
                permissionName,
                executeNextActionsCondition,
                SolleVikActionViewUtils.extractNextActionCandidates(children),
                SolleVikActionViewUtils.extractFilter(children)
        );
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Do nothing as this view should not do any layout
    }


    @NonNull
    @Override
    public Action getAction() {
        // Throws before inflation despite the NonNull return annotation, because nothing is
        // returned in that case.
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
        // Only reaches the action if called before onFinishInflate.
        this.targetResId = targetResId;
    }


    /**
     * attr ds_permissionName
     *
     * @param permissionName
     */
    public void setPermissionName(@NonNull String permissionName) {
        Preconditions.checkNotNull(permissionName);
        this.permissionName = permissionName;
    }

    /**
     * attr ds_permissionExecuteNextActionsCondition
     *
     * @param executeNextActionsCondition
     */
    public void setPermissionExecuteNextActionsConditionString(@NonNull String executeNextActionsCondition) {
        // Uses the String overload, which expects value names such as "val_always" rather than the
        // integers used in XML.
        this.executeNextActionsCondition = createExecuteNextActionsCondition(executeNextActionsCondition);
    }


    private ExecuteNextActionsCondition createExecuteNextActionsCondition(int executeNextActionsConditionFromAttrs) {
        // Maps 1 to granted, 2 to denied and 3 to always. Any other integer throws, so a new XML
        // enum value needs a matching case here.
        switch (executeNextActionsConditionFromAttrs) {
            case 1:
                return ExecuteNextActionsCondition.PERMRISSION_GRANTED;
            case 2:
                return ExecuteNextActionsCondition.PERMRISSION_DENIED;
            case 3:
                return ExecuteNextActionsCondition.ALWAYS;
            default:
                throw new IllegalStateException();
        }
    }


    private ExecuteNextActionsCondition createExecuteNextActionsCondition(String executeNextActionsConditionFromAttrs) {
        // Matches exact, case-sensitive strings; any other text throws IllegalStateException. A
        // null argument makes the Java string switch throw NullPointerException.
        switch (executeNextActionsConditionFromAttrs) {
            case "val_permission_granted":
                return ExecuteNextActionsCondition.PERMRISSION_GRANTED;
            case "val_permission_denied":
                return ExecuteNextActionsCondition.PERMRISSION_DENIED;
            case "val_always":
                return ExecuteNextActionsCondition.ALWAYS;
            default:
                throw new IllegalStateException();
        }
    }
}
