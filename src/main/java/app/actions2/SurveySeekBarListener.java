/*
 * Bridges an Android SeekBar to a TitleComponent. Only user-driven progress changes reach
 * actionRunner.onPurchased, and the touch start and stop callbacks do nothing.
 */
package app.actions2;

import android.widget.SeekBar;

import app.screen.action.TitleComponent;

public final class SurveySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final ScreenActionBinder binder;
    private final TitleComponent action;

    public SurveySeekBarListener(ScreenActionBinder binder, TitleComponent action) {
        this.binder = binder;
        this.action = action;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Android passes fromUser false for setProgress calls made from code. Restoring a stored
        // answer in ScreenActionBinder therefore does not run the action, but dragging the bar
        // does.
        if (fromUser) {
            binder.actionRunner.onPurchased(this.action);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
