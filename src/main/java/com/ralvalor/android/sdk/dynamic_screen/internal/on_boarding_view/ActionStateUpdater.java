package com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view;

import app.screen.action.ToggleComponent;

import android.view.View;

import app.answers.SharedAnswerStore;

import app.billing2.SurveyChoice;

import app.screen.SolleVikGraph;

/**
 * Updates the selected state of on boarding views from the stored answers.
 */
public final class ActionStateUpdater implements OnBoardingViewController.ScreenHandler {

    public final OnBoardingView view;

    public ActionStateUpdater(OnBoardingView view) {
        this.view = view;
    }

    public final void updateSelectedState(ToggleComponent action) {
        final SharedAnswerStore answerStore = SolleVikGraph.getSurveyManager();
        final SurveyChoice content = action.content;
        final String requiredQuestionId = content.questionId;
        // Only the second mode mirrors the stored answers as a selection
        if (action.action.ordinal() == 1) {
            // viewId must resolve inside this on-boarding view.
            final View targetView = view.findViewById(action.viewId);
            // The view is selected exactly when the stored answers for its question contain its
            // answer id.
            final boolean isSelected = answerStore.getAnswers(requiredQuestionId).contains(content.answerId);
            targetView.setSelected(isSelected);
        }
    }

}
