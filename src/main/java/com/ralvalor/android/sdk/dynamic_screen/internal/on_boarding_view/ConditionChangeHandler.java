/*
 * Does for on-boarding pages what the custom-screen answer listener does for custom screens. On
 * each answer change it sends every show/hide action of the page's controller to that controller's
 * dispatcher again. For toggles tied to the changed question, it refreshes their selected state
 * through the controller's ActionStateUpdater.
 */
package com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view;

import app.screen.action.Action;
import app.screen.action.ShowHideOnConditionsAction;
import app.screen.action.ToggleComponent;

import app.answers.AnswerStore;

/**
 * Re-applies the conditional actions of an on boarding page when an answer changes.
 */
public final class ConditionChangeHandler implements AnswerStore.AnswerListener {

    public final OnBoardingViewController presenter;

    public ConditionChangeHandler(OnBoardingViewController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(String questionId) {
        final OnBoardingViewController controller = presenter;
        for (final Action action : controller.actions) {
            if (action instanceof ShowHideOnConditionsAction) {
                final ShowHideOnConditionsAction showHideOnConditionsAction = (ShowHideOnConditionsAction) action;
                controller.dispatcher.onPurchased(showHideOnConditionsAction);
            } else if (action instanceof ToggleComponent) {
                final ToggleComponent toggleComponent = (ToggleComponent)action;
                // A toggle is refreshed only when its question id equals the changed one; for
                // example, a change to question q1 skips a toggle bound to q2.
                if (!questionId.equals(toggleComponent.content.questionId)) {
                    continue;
                }
                ((ActionStateUpdater) controller.handler).updateSelectedState(toggleComponent);
            }
        }
    }

}
