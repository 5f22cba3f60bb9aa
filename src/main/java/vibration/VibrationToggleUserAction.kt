/*
 * Binds the vibration toggle view to two sources: its visibility follows the visible observable,
 * and the off mark shows while vibration is disabled. Listeners are added on attach and removed on
 * detach. A tap writes the inverted setting.
 */
package vibration

import app.vibration.VibrationSettings
import observable.bools.BoolObservable

/**
 * The vibration toggle: shown while [visible] holds, its "off" mark follows the vibration
 * setting and a tap flips that setting.
 */
class VibrationToggleUserAction(
    private val screen: VibrationScreen,
    private val visible: BoolObservable,
    private val settings: VibrationSettings
) : ToggleUserAction {

    private val visibleListener = object : BoolObservable.Listener {
        override fun onChanged() {
            screen.setScreenVisible(visible.getValue())
        }
    }

    private val settingsListener = object : VibrationSettings.Listener {
        override fun onChanged() {
            screen.setOffVisible(!settings.isVibrateEnabled())
        }
    }

    /**
     * The current values are pushed once after registering, so the view is right before any change
     * is reported.
     */
    override fun onAttachedToWindow() {
        visible.addListener(visibleListener)
        settings.addListener(settingsListener)
        screen.setScreenVisible(visible.getValue())
        screen.setOffVisible(!settings.isVibrateEnabled())
    }

    /**
     * The listeners are kept in fields, so these are the same objects that attach added.
     */
    override fun onDetachedFromWindow() {
        visible.removeListener(visibleListener)
        settings.removeListener(settingsListener)
    }

    override fun onTap() {
        // The view is not touched here; it follows the setting only through settingsListener.
        settings.setVibrateEnabled(!settings.isVibrateEnabled())
    }
}
