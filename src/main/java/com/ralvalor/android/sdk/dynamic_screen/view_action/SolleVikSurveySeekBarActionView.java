/*
 * Collects a target view id and a survey question id from layout attributes or setters. When XML
 * inflation finishes, it builds a TitleComponent from them plus a filter derived from the child
 * views. getAction returns that component and throws if onFinishInflate has not run yet.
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
import app.screen.action.TitleComponent;

import java.util.List;

/**
 * {@link ViewGroup} based class providing the necessary xml attributes (language agnostic) to define a {@link
 * TitleComponent} for a survey seek bar.
 */
public class SolleVikSurveySeekBarActionView extends ViewGroup implements SolleVikActionView {
    public static final String ds_surveySeekBarActionTarget = "ds_target";
    public static final String ds_surveySeekBarQuestionId = "ds_surveySeekBarQuestionId";
    @IdRes
    private int targetResId;
    private String surveySeekBarQuestionId;
    private TitleComponent action;

    public SolleVikSurveySeekBarActionView(Context context) {
        super(context);
        extractAttributes(context, null, 0);
    }

    public SolleVikSurveySeekBarActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs, 0);
    }

    public SolleVikSurveySeekBarActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs, defStyleAttr);
    }

    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defaultStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SolleVikSurveySeekBarActionView, defaultStyleAttr, 0);

        // Index 1 holds the target and index 0 the question id; a missing target reads as 0 and a
        // missing question id as null.
        targetResId = typedArray.getResourceId(1, 0);
        surveySeekBarQuestionId = typedArray.getString(0);

        typedArray.recycle();
    }

    /**
     * Callers must wait until inflation ends, since the component only exists after
     * onFinishInflate.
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
     * Reads the fields once; changing them through the setters after this point leaves the built
     * component as it was.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        final List<View> tree = SolleVikActionViewUtils.collectChildren(this);
        action = new TitleComponent(
                targetResId,
                surveySeekBarQuestionId,
                SolleVikActionViewUtils.extractFilter(tree)
        );
    }

    /**
     * The group never positions its children; it only holds configuration and the child views
     * handed to collectChildren.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // nothing
    }

    /**
     * Null is accepted and passed on to the component as is, provided it is set before inflation
     * ends.
     */
    public void setSurveySeekBarQuestionId(@Nullable String surveySeekBarQuestionId) {
        this.surveySeekBarQuestionId = surveySeekBarQuestionId;
    }

    public void setTargetResId(@IdRes int targetId) {
        this.targetResId = targetId;
    }
}
