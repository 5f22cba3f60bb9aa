/*
 * Reacts to answer-store changes for a CustomScreenController. Every conditional show/hide action
 * is sent again to the controller's renderer. Toggle actions whose question matches the changed id
 * are forwarded to the controller's callback. The controller's shared action list is only read,
 * never changed.
 */
package com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity;

import app.screen.action.Action;
import app.screen.action.ShowHideOnConditionsAction;
import app.screen.action.ToggleComponent;

import app.answers.AnswerStore;

/**
 *  Listens to answer changes and updates the actions of the custom screen accordingly.
 */
public final class ActionChangeListener implements AnswerStore.AnswerListener {

    public final CustomScreenController controller;

    public ActionChangeListener(CustomScreenController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(String targetId) {
        // Show/hide actions are re-sent on every change, whatever targetId is; only toggles are
        // filtered by their question id.
        for (final Action action : controller.actions) {
            if (action instanceof ShowHideOnConditionsAction) {
                final ShowHideOnConditionsAction showHideOnConditionsAction = (ShowHideOnConditionsAction) action;
                controller.actionRenderer.onPurchased(showHideOnConditionsAction);
            } else if (action instanceof ToggleComponent) {
                final ToggleComponent toggleComponent = (ToggleComponent)action;
                if (!targetId.equals(toggleComponent.content.questionId)) {
                    continue;
                }
                ((ActionViewUpdater) controller.callback).onActionChanged(toggleComponent);
            }
        }
    }

}
