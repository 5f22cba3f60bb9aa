/*
 * Turns XML attributes and child views into a SolleVikNextStepAction, with no drawing or layout of
 * its own. The constructors read a target id, a survey question id and an event payload.
 * onFinishInflate adds the next-action candidates and a filter, both taken from the same list of
 * children. getAction hands out the result and throws if inflation has not finished. Setters
 * replace field values but reach the action only when called before onFinishInflate.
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
import app.screen.action.SolleVikNextStepAction;

import java.util.List;

/**
 * Action view with no UI of its own. Its attributes and child views become a
 * SolleVikNextStepAction when inflation finishes.
 */
public class SolleVikNextStepActionView extends ViewGroup implements SolleVikActionView {
    /**
     * Null until onFinishInflate creates it.
     */
    private SolleVikNextStepAction action;

    public static final String ds_nextStepActionTarget = "ds_target";
    /**
     * View id of the target. It is 0 when ds_target is absent.
     */
    @IdRes
    private int targetResId;

    public static final String ds_nextStepSurveyQuestionId = "ds_survey_question_id";
    /**
     * Survey question id from ds_survey_question_id. It may stay null, and that null is passed
     * into the action.
     */
    @Nullable
    private String surveyQuestionId;

    public static final String ds_nextActionEventPayload = "ds_nextActionEventPayload";
    /**
     * Event payload string. It is null when the attribute is missing.
     */
    @Nullable
    private String eventPayload;

    public SolleVikNextStepActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikNextStepActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikNextStepActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Indexes are positions within R.styleable.SolleVikNextStepActionView. A missing
        // target gives 0 and missing strings give null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SolleVikNextStepActionView, defStyleAttr, 0);
        // Unlike the navigate view, this read uses a literal 0 default, so it overwrites any
        // earlier value of the field.
        targetResId = ta.getResourceId(2, 0);
        surveyQuestionId = ta.getString(1);
        eventPayload = ta.getString(0);
        // Recycle last; all three values are already copied into fields.
        ta.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        List<View> children = SolleVikActionViewUtils.collectChildren(this);
        // The candidates and the filter both come from the one children list collected above.
        List<Action> nextActionCandidates = SolleVikActionViewUtils.extractNextActionCandidates(children);
        // The constructor takes eventPayload before surveyQuestionId. Both are Strings, so
        // swapping them would still compile and silently mix the values.
        action = new SolleVikNextStepAction(
                targetResId,
                eventPayload,
                surveyQuestionId,
                nextActionCandidates,
                SolleVikActionViewUtils.extractFilter(children)
        );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // NOOP
    }

    @Override
    public Action getAction() {
        // Throws if the view was never inflated, since the action is only assigned in
        // onFinishInflate.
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
        // Must run before onFinishInflate for the new id to reach the action.
        this.targetResId = targetResId;
    }

    /**
     * attr ds_nextStepSurveyQuestionId
     *
     * @param surveyQuestionId
     */
    public void setSurveyQuestionId(@Nullable String surveyQuestionId) {
        // Null is allowed here and ends up in the action as is.
        this.surveyQuestionId = surveyQuestionId;
    }

    /**
     * attr ds_nextActionEventPayload
     *
     * @param eventPayload
     */
    public void setEventPayload(@Nullable String eventPayload) {
        // Only affects the action if set before inflation finishes.
        this.eventPayload = eventPayload;
    }
}
