/*
 * Holds the settings of a ShowHideOnConditionsAction in a view group that lays out nothing: a
 * target id, sets of text and image input ids, and survey conditions. Each constructor reads
 * styled attributes into fields, splitting comma-separated id lists and parsing JSON strings, and
 * the public setters overwrite the same fields from code. When inflation finishes, onFinishInflate
 * builds the action from those fields plus a filter derived from the child views, and getAction
 * hands it back only from then on.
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
import app.screen.action.ShowHideOnConditionsAction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link ViewGroup} based class providing the necessary xml attributes (language agnostic) to define a {@link
 * ShowHideOnConditionsAction}.
 */
public class SolleVikShowHideOnConditionsActionView extends ViewGroup implements SolleVikActionView {
    /**
     * Public attribute-name keys; the target key has the same ds_target value as the target keys
     * of the other action views in this package.
     */
    public static final String ds_showHideOnConditionsActionTarget = "ds_target";
    public static final String ds_showHideOnConditionsInputTextIds = "ds_showHideOnConditionsInputTextIds";
    public static final String ds_showHideOnConditionsInputImageIds = "ds_showHideOnConditionsInputImageIds";
    public static final String ds_showHideOnConditionsSurveyMultiChoiceJsonMap = "ds_showHideOnConditionsSurveyMultiChoiceJsonMap";
    public static final String ds_showHideOnConditionsSurveySingleChoiceJsonMap = "ds_showHideOnConditionsSurveySingleChoiceJsonMap";
    /**
     * Final, so one map instance lives as long as the view; setSurveyMultiChoiceJsonMap refills it
     * rather than replacing it. Keys are the top-level keys of the parsed JSON object.
     */
    private final Map<String, ShowHideOnConditionsAction.SurveyMultiChoiceCondition> surveyQuestionIdToSurveyMultiChoiceCondition = new HashMap<>();
    /**
     * Stays null unless single-choice JSON arrives through the attribute or the setter.
     */
    @Nullable
    private ShowHideOnConditionsAction.SurveySingleChoiceCondition surveySingleChoiceCondition;
    private Set<String> inputTextIds;
    private Set<String> inputImageIds;
    @IdRes
    private int targetResId;
    private ShowHideOnConditionsAction action;

    public SolleVikShowHideOnConditionsActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikShowHideOnConditionsActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikShowHideOnConditionsActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Styleable indices read below must match the entries of
     * R.styleable.SolleVikShowHideOnConditionsActionView. A missing target gives 0 and
     * missing id lists give empty sets. Missing JSON leaves the survey conditions unset.
     */
    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defaultStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SolleVikShowHideOnConditionsActionView, defaultStyleAttr, 0);

        // Styleable indices read here: 0 image ids, 1 text ids, 2 multi-choice JSON, 3
        // single-choice JSON, 4 target.
        targetResId = typedArray.getResourceId(4, 0);

        String textIdsString = typedArray.getString(1);
        if (textIdsString != null) {
            inputTextIds = extractInputIds(textIdsString);
        } else {
            inputTextIds = new HashSet<>();
        }

        String imageIdsString = typedArray.getString(0);
        if (imageIdsString != null) {
            inputImageIds = extractInputIds(imageIdsString);
        } else {
            inputImageIds = new HashSet<>();
        }

        String surveyMultiChoiceJson = typedArray.getString(2);
        if (surveyMultiChoiceJson != null) {
            try {
                setSurveyMultiChoiceJsonMap(surveyMultiChoiceJson);
            } catch (JSONException e) {
                // Wrapping the checked JSONException keeps the constructors free of throws clauses
                // while still aborting inflation on malformed JSON.
                throw new IllegalStateException("SolleVikShowHideOnConditionsActionView: Fail to parse json surveyMultiChoiceJsonMap.", e);
            }
        }

        String surveySingleChoiceJson = typedArray.getString(3);
        if (surveySingleChoiceJson != null) {
            try {
                setSurveySingleChoiceJsonMap(surveySingleChoiceJson);
            } catch (JSONException e) {
                throw new IllegalStateException("SolleVikShowHideOnConditionsActionView: Fail to parse json surveySingleChoiceJsonMap.", e);
            }
        }
        // Returns the TypedArray to its pool, so no attribute may be read after this call.
        typedArray.recycle();
    }

    /**
     * The input is split on commas, not parsed as JSON. Each piece is trimmed and duplicates
     * collapse, so " a, b ,a" gives {a, b}, and an empty string gives a set holding one empty id.
     */
    private static Set<String> extractInputIds(String jsonArray) {
        final HashSet<String> result = new HashSet<>();
        String[] ids = jsonArray.trim().split(",");
        for (String id : ids) {
            result.add(id.trim());
        }
        return result;
    }

    /**
     * Valid only after onFinishInflate has built the action; a view created in code and never
     * inflated keeps a null action and throws here.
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
     * Runs once XML inflation has added the children. The action takes the field values as they
     * stand at this moment, and setters called later do not rebuild it.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        final List<View> tree = SolleVikActionViewUtils.collectChildren(this);
        action = new ShowHideOnConditionsAction(
                targetResId,
                inputImageIds,
                inputTextIds,
                surveyQuestionIdToSurveyMultiChoiceCondition,
                surveySingleChoiceCondition,
                SolleVikActionViewUtils.extractFilter(tree)
        );
    }

    /**
     * Children are never measured or positioned; the group only carries configuration and child
     * views.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // nothing
    }

    /**
     * Replaces the whole set, using the same comma splitting as the attribute path.
     */
    public void setInputImageIds(String inputImageIdsAsJson) {
        inputImageIds = extractInputIds(inputImageIdsAsJson);
    }

    public void setInputTextIds(String inputTextIdsAsJson) {
        inputTextIds = extractInputIds(inputTextIdsAsJson);
    }

    /**
     * Expects an object whose values are themselves objects, e.g.
     * {"q1":{"min_answer_to_be_valid":2}} maps q1 to a condition with 2. If a value is not an
     * object, getJSONObject throws JSONException.
     */
    public void setSurveyMultiChoiceJsonMap(String json) throws JSONException {
        final Map<String, ShowHideOnConditionsAction.SurveyMultiChoiceCondition> result = new HashMap<>();
        final JSONObject jsonObject = new JSONObject(json);
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject value = jsonObject.getJSONObject(key);
            Integer minAnswerToBeValid = value.optInt("min_answer_to_be_valid");
            if (minAnswerToBeValid == null) {
                continue;
            }
            result.put(key, new ShowHideOnConditionsAction.SurveyMultiChoiceCondition(minAnswerToBeValid));
        }
        // Parsing into a local map first means a JSONException partway through leaves the earlier
        // conditions intact; only a full parse replaces them.
        surveyQuestionIdToSurveyMultiChoiceCondition.clear();
        surveyQuestionIdToSurveyMultiChoiceCondition.putAll(result);
    }

    /**
     * Needs both keys, e.g. {"question_id":"q1","answer_id":"a3"}. A missing key throws
     * IllegalStateException, and malformed JSON throws JSONException. Any earlier single-choice
     * condition is replaced.
     */
    public void setSurveySingleChoiceJsonMap(String json) throws JSONException {
        final JSONObject jsonObject = new JSONObject(json);
        if (!jsonObject.has("question_id")) {
            throw new IllegalStateException("Should contains \"question_id\"");
        }
        if (!jsonObject.has("answer_id")) {
            throw new IllegalStateException("Should contains \"answer_id\"");
        }
        surveySingleChoiceCondition = new ShowHideOnConditionsAction.SurveySingleChoiceCondition(
                jsonObject.getString("question_id"),
                jsonObject.getString("answer_id")
        );
    }

    public void setTargetResId(@IdRes int targetId) {
        this.targetResId = targetId;
    }
}
