/*
 * A TextView that shows the 1-based position of one answer among the answers stored for one
 * question. Its constructor creates a user action and forwards the question and answer ids to it,
 * whether they come from XML attributes or from the public setters. It also forwards attach and
 * detach events. Outside edit mode that action is a presenter, which writes the resulting text
 * back through a Screen adapter.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralvalor.android.sdk.dynamic_screen.R;

import util.Preconditions;

import app.screen.SolleVikGraph;

@Keep
public class SolleVikSurveySelectedPositionTextView extends AppCompatTextView {

    public static final String ds_surveySelectedPositionQuestionId = "ds_surveySelectedPositionQuestionId";
    public static final String ds_surveySelectedPositionAnswerId = "ds_surveySelectedPositionAnswerId";

    @SuppressWarnings("NullableProblems") // Cause assigned into constructors.
    @NonNull
    private final SolleVikSurveySelectedPositionTextViewContract.UserAction userAction;


    public SolleVikSurveySelectedPositionTextView(Context context) {
        super(context);
        // The action must exist before extractAttributes runs, because that method forwards the
        // ids to it straight away.
        userAction = createUserAction();
        extractAttributes(context, null, 0);
    }


    public SolleVikSurveySelectedPositionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        userAction = createUserAction();
        extractAttributes(context, attrs, 0);
    }


    public SolleVikSurveySelectedPositionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        userAction = createUserAction();
        extractAttributes(context, attrs, defStyleAttr);
    }


    @NonNull
    private SolleVikSurveySelectedPositionTextViewContract.Screen createScreen() {
        // Adapter that routes text from the presenter into this view's own setText.
        return new SolleVikSurveySelectedPositionTextViewContract.Screen() {

            @Override
            public void setText(String text) {
                SolleVikSurveySelectedPositionTextView.this.setText(text);
            }

        };
    }


    @NonNull
    private SolleVikSurveySelectedPositionTextViewContract.UserAction createUserAction() {
        // The layout preview gets a no-op action, so the survey manager from SolleVikGraph is
        // never touched there.
        if (isInEditMode()) {
            // No-op user action in edit mode.
            return new SolleVikSurveySelectedPositionTextViewContract.UserAction() {
                @Override
                public void onAnswerIdSet(String answerId) { // Void.
                }


                @Override
                public void onAttachedToWindow() { // Void.
                }


                @Override
                public void onDetachedFromWindow() { // Void.
                }


                @Override
                public void onQuestionIdSet(String questionId) { // Void.
                }
            };
        }

        // Outside edit mode the presenter reads answers from the survey manager held by
        // SolleVikGraph.
        return new SolleVikSurveySelectedPositionTextViewPresenter(createScreen(), SolleVikGraph.getSurveyManager());
    }


    private void extractAttributes(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SolleVikSurveySelectedPositionTextView, defStyleAttr, 0);

        // Question id.
        String questionId = a.getString(1);
        // A missing attribute yields null and is skipped. That id stays unset, so the presenter
        // keeps showing an empty string.
        if (questionId != null) {
            // The question id is forwarded before the answer id, and each call makes the presenter
            // recompute its text.
            userAction.onQuestionIdSet(questionId);
        }

        // Answer id.
        String answerId = a.getString(0);
        if (answerId != null) {
            userAction.onAnswerIdSet(answerId);
        }

        // Returns the TypedArray to the framework's pool; it must not be read after this.
        a.recycle();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lets the presenter start listening for answer changes and refresh the text while the
        // view is on screen.
        userAction.onAttachedToWindow();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        userAction.onDetachedFromWindow();
    }


    /**
     * Allows to setup imperatively the question answer id of the displayed position.
     */
    @SuppressWarnings("unused")
    public void setAnswerId(String answerId) {
        // Null ids are rejected here, before they reach the presenter, and the text is recomputed
        // at once.
        Preconditions.checkNotNull(answerId);
        userAction.onAnswerIdSet(answerId);
    }


    /**
     * Allows to setup imperatively the question id of the displayed position.
     */
    @SuppressWarnings("unused")
    public void setQuestionId(String questionId) {
        Preconditions.checkNotNull(questionId);
        userAction.onQuestionIdSet(questionId);
    }


}
