/*
 * Turns layout attributes or setter calls into a ToggleComponent that ties a target view to a
 * survey question and answer. Constructors read the target id, the question and answer ids, an
 * answer type (set, add, remove or toggle), an action on the target and a default flag. Integer
 * attribute values and string setter values map onto the same enums, with SET and NOTHING as
 * fallbacks. onFinishInflate then builds the component from these fields and a filter derived from
 * the children, and getAction returns it afterwards.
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
import app.screen.action.ToggleComponent;

import java.util.List;

import app.billing2.SurveyChoice;

/**
 * {@link ViewGroup} based class providing the necessary xml attributes (language agnostic) to define a {@link
 * ToggleComponent}.
 */
public class SolleVikSurveyChoiceActionView extends ViewGroup implements SolleVikActionView {
    /**
     * Public attribute-name keys; the target key shares the ds_target value used by the other
     * action views.
     */
    public static final String ds_surveyChoiceActionTarget = "ds_target";
    public static final String ds_surveyChoiceActionOnTarget = "ds_surveyChoiceActionOnTarget";
    public static final String ds_surveyChoiceQuestionId = "ds_surveyChoiceQuestionId";
    public static final String ds_surveyChoiceAnswerId = "ds_surveyChoiceAnswerId";
    public static final String ds_surveyChoiceAnswerType = "ds_surveyChoiceAnswerType";
    public static final String ds_surveyChoiceDefault = "ds_surveyChoiceDefault";
    @IdRes
    private int targetResId;
    private String surveyChoiceQuestionId;
    private String surveyChoiceAnswerId;
    /**
     * These initializers match the fallbacks anyway: every constructor calls extractAttributes
     * after super, both switches end in default branches, and the boolean defaults to false.
     */
    private ToggleComponent.ToggleAction actionOnTargetType = ToggleComponent.ToggleAction.NOTHING;
    private ToggleComponent action;
    private SurveyChoice.AnswerType surveyAnswerType = SurveyChoice.AnswerType.SET;
    private boolean surveyChoiceDefault = false;

    public SolleVikSurveyChoiceActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikSurveyChoiceActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikSurveyChoiceActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defaultStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SolleVikSurveyChoiceActionView, defaultStyleAttr, 0);

        // Styleable indices: 0 action on target, 1 answer id, 2 answer type, 3 default, 4 question
        // id, 5 target. Missing string attributes leave the ids null.
        targetResId = typedArray.getResourceId(5, 0);
        surveyChoiceQuestionId = typedArray.getString(4);
        surveyChoiceAnswerId = typedArray.getString(1);

        // Attribute values map 1 to SET, 2 to ADD, 3 to REMOVE and 4 to TOGGLE. An absent
        // attribute reads as 1, and any other number also falls to SET, e.g. 7 gives SET.
        switch (typedArray.getInteger(2, 1)) {
            case 2:
                surveyAnswerType = SurveyChoice.AnswerType.ADD;
                break;
            case 3:
                surveyAnswerType = SurveyChoice.AnswerType.REMOVE;
                break;
            case 4:
                surveyAnswerType = SurveyChoice.AnswerType.TOGGLE;
                break;
            case 1:
            default:
                surveyAnswerType = SurveyChoice.AnswerType.SET;
                break;
        }

        // Only 2 selects TOGGLE_SELECTED; 1, an absent attribute (read as 1) or any other number
        // gives NOTHING.
        switch (typedArray.getInteger(0, 1)) {
            case 2:
                actionOnTargetType = ToggleComponent.ToggleAction.TOGGLE_SELECTED;
                break;
            case 1:
            default:
                actionOnTargetType = ToggleComponent.ToggleAction.NOTHING;
                break;
        }

        surveyChoiceDefault = typedArray.getBoolean(3, false);

        typedArray.recycle();
    }

    /**
     * Throws until inflation has finished and onFinishInflate has created the component.
     */
    @Override
    public Action getAction() {
        if (action != null) {
            return action;
        } else {
            throw new IllegalStateException("getAction should be called after inflate");
        }
    }

    /**
     * Takes a snapshot of the fields at the end of inflation; setters called later do not alter
     * the built component.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        final List<View> tree = SolleVikActionViewUtils.collectChildren(this);
        action = new ToggleComponent(
                targetResId,
                surveyChoiceQuestionId,
                surveyChoiceAnswerId,
                surveyAnswerType,
                actionOnTargetType,
                surveyChoiceDefault,
                SolleVikActionViewUtils.extractFilter(tree)
        );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // nothing
    }

    /**
     * String form of the same choice: only "survey_choice_action_on_target_toggle_selected"
     * selects TOGGLE_SELECTED, while null or any other text resets to NOTHING.
     */
    public void setActionOnTarget(@Nullable String actionOnTarget) {
        if (actionOnTarget == null) {
            actionOnTargetType = ToggleComponent.ToggleAction.NOTHING;
            return;
        }

        switch (actionOnTarget) {
            case "survey_choice_action_on_target_toggle_selected":
                actionOnTargetType = ToggleComponent.ToggleAction.TOGGLE_SELECTED;
                break;
            default:
                actionOnTargetType = ToggleComponent.ToggleAction.NOTHING;
                break;
        }
    }

    public void setSurveyChoiceAnswerId(@Nullable String answerId) {
        surveyChoiceAnswerId = answerId;
    }

    /**
     * Mirrors the integer mapping with string keys. Null, "survey_choice_answer_set" and any
     * unrecognised value all give SET, e.g. "add" without the prefix gives SET.
     */
    public void setSurveyChoiceAnswerType(@Nullable String answerType) {
        if (answerType == null) {
            surveyAnswerType = SurveyChoice.AnswerType.SET;
            return;
        }

        switch (answerType) {
            case "survey_choice_answer_add":
                surveyAnswerType = SurveyChoice.AnswerType.ADD;
                break;
            case "survey_choice_answer_remove":
                surveyAnswerType = SurveyChoice.AnswerType.REMOVE;
                break;
            case "survey_choice_answer_toggle":
                surveyAnswerType = SurveyChoice.AnswerType.TOGGLE;
                break;
            case "survey_choice_answer_set":
            default:
                surveyAnswerType = SurveyChoice.AnswerType.SET;
                break;
        }
    }

    public void setSurveyChoiceDefault(boolean surveyChoiceDefault) {
        this.surveyChoiceDefault = surveyChoiceDefault;
    }

    public void setSurveyChoiceQuestionId(@Nullable String questionId) {
        surveyChoiceQuestionId = questionId;
    }

    public void setTargetResId(@IdRes int targetId) {
        this.targetResId = targetId;
    }
}
