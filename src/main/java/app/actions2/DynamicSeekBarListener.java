package app.actions2;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikSeekBar;

import app.screen.action.SurveySeekBarAction;

public final class DynamicSeekBarListener implements SolleVikSeekBar.Listener {
    private final ScreenActionBinder binder;
    private final SurveySeekBarAction action;

    public DynamicSeekBarListener(ScreenActionBinder binder, SurveySeekBarAction action) {
        this.binder = binder;
        this.action = action;
    }
    @Override public final void onProgressChanged() {
        binder.actionRunner.onPurchased(action);
    }
}
