/*
 * Keeps an action view's selected state in step with the stored survey answers whenever the
 * controller reports that an action changed.
 */
package com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity;

import app.screen.action.ToggleComponent;
import app.billing2.SurveyChoice;
import app.screen.SolleVikGraph;
import app.answers.SharedAnswerStore;

public final class ActionViewUpdater implements CustomScreenController.Callback {

    public final CustomScreenActivity activity;

    public ActionViewUpdater(CustomScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionChanged(ToggleComponent action) {
        SharedAnswerStore surveyManager = SolleVikGraph.getSurveyManager();
        SurveyChoice choice = action.content;
        String questionId = choice.questionId;
        // Only the action kind with ordinal 1 is handled, and all others are ignored. The view
        // with the action's viewId in the content container becomes selected exactly when the
        // answers stored for the choice's questionId contain its answerId.
        if (action.action.ordinal() == 1) {
            this.activity.contentContainer.findViewById(action.viewId).setSelected(
                surveyManager.getAnswers(questionId).contains(choice.answerId));
        }
    }
}
