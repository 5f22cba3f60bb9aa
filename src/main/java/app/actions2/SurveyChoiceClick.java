/*
 * Plain View.OnClickListener for a ToggleComponent, not a DebouncedClickListener. Every click
 * forwards the action to actionRunner.onPurchased and tracks nothing.
 */
package app.actions2;

import android.view.View;

import app.screen.action.ToggleComponent;

public final class SurveyChoiceClick implements View.OnClickListener {
    private final ScreenActionBinder binder;
    private final ToggleComponent action;

    public SurveyChoiceClick(ScreenActionBinder binder, ToggleComponent action) {
        this.binder = binder;
        this.action = action;
    }
    @Override public final void onClick(View view) {
        binder.actionRunner.onPurchased(action);
    }
}
