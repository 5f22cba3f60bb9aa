/*
 * Adapts a SolleVikSeekBar to the action flow. Every onProgressChanged callback forwards the bound
 * TitleComponent to actionRunner.onPurchased, with no progress value and no fromUser filter.
 */
package app.actions2;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikSeekBar;

import app.screen.action.TitleComponent;

public final class DynamicSeekBarListener implements SolleVikSeekBar.Listener {
    private final ScreenActionBinder binder;
    private final TitleComponent action;

    public DynamicSeekBarListener(ScreenActionBinder binder, TitleComponent action) {
        this.binder = binder;
        this.action = action;
    }
    @Override public final void onProgressChanged() {
        binder.actionRunner.onPurchased(action);
    }
}
