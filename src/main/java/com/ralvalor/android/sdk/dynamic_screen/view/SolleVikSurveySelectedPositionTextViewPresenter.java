/*
 * Presenter that turns a question id and an answer id into the answer's 1-based position among the
 * answers a SharedAnswerStore holds for that question. Every id change and every attach recomputes
 * the text and pushes it to the Screen. While attached, a store listener recomputes it whenever
 * that question's answers change. The store passed in is cast to SharedAnswerStore, so it must be
 * one.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.answers.AnswerStore;
import app.answers.SharedAnswerStore;

import util.Preconditions;

class SolleVikSurveySelectedPositionTextViewPresenter implements SolleVikSurveySelectedPositionTextViewContract.UserAction {

    @NonNull
    private final SolleVikSurveySelectedPositionTextViewContract.Screen screen;

    @NonNull
    private final AnswerStore surveyInternalManager;

    /**
     * Built once in the field initializer, so attach and detach add and remove the very same
     * listener instance.
     */
    @Nullable
    private final AnswerStore.AnswerListener surveyInternalManagerListener = createSurveyInternalManagerListener();

    @Nullable
    private String questionId;

    @Nullable
    private String answerId;


    public SolleVikSurveySelectedPositionTextViewPresenter(@NonNull SolleVikSurveySelectedPositionTextViewContract.Screen screen, @NonNull AnswerStore surveyInternalManager) {
        Preconditions.checkNotNull(screen);
        Preconditions.checkNotNull(surveyInternalManager);

        this.screen = screen;
        this.surveyInternalManager = surveyInternalManager;
    }


    @NonNull
    private AnswerStore.AnswerListener createSurveyInternalManagerListener() {
        return new AnswerStore.AnswerListener() {
            @Override
            public void onChanged(String questionId) {
                // Changes for other questions are ignored, and so is any change while no question
                // id is set.
                if (!questionId.equals(SolleVikSurveySelectedPositionTextViewPresenter.this.questionId)) {
                    return;
                }

                updateText();
            }
        };
    }


    /**
     * Returns an empty string until both ids are set, and also when the answer is not in the list.
     * For answers [a, b, c] and answer id b it returns 2. If the answer appears more than once,
     * its first position wins.
     */
    private String createText() {
        final String questionId = this.questionId;
        final String answerId = this.answerId;

        if (questionId != null && answerId != null) {
            final SharedAnswerStore surveyManager = (SharedAnswerStore) this.surveyInternalManager;

            final int startPosition = 1;
            int index = startPosition;

            final List<String> answers = surveyManager.getAnswers(questionId);

            for (String answer : answers) {
                if (answerId.equals(answer)) {
                    return "" + index;
                }

                index++;
            }
        }

        return "";
    }


    private void updateText() {
        this.screen.setText(createText());
    }


    @Override
    public void onAnswerIdSet(String answerId) {
        Preconditions.checkNotNull(answerId);

        this.answerId = answerId;
        updateText();
    }


    @Override
    public void onAttachedToWindow() {
        final AnswerStore surveyInternalManager = this.surveyInternalManager;
        final AnswerStore.AnswerListener surveyInternalManagerListener = this.surveyInternalManagerListener;
        ((SharedAnswerStore) surveyInternalManager).addListener(surveyInternalManagerListener);

        // Refreshes at once so that answers which changed while detached are shown.
        updateText();
    }


    @Override
    public void onDetachedFromWindow() {
        // Only unregisters the listener; the shown text stays as it was until the next attach.
        final AnswerStore surveyInternalManager = this.surveyInternalManager;
        final AnswerStore.AnswerListener surveyInternalManagerListener = this.surveyInternalManagerListener;
        ((SharedAnswerStore) surveyInternalManager).listeners.remove(surveyInternalManagerListener);
    }


    @Override
    public void onQuestionIdSet(String questionId) {
        Preconditions.checkNotNull(questionId);

        this.questionId = questionId;
        updateText();
    }


}
