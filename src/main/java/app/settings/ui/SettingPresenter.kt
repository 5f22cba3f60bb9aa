/*
 * Binds one setting row to the vibration setting and the current theme colors. onAttachedToWindow
 * registers listeners on both sources and pushes the current text color, card color and checked
 * state to the view; onDetachedFromWindow removes the same listeners, so the two calls must come
 * in pairs.
 */
package app.settings.ui

import app.theme.selection.ThemeResourcesProvider
import app.vibration.VibrationSettings

class SettingPresenter(
    val view: SettingView,
    val themeManager: ThemeResourcesProvider,
    val vibrationManager: VibrationSettings
) : SettingAction {

    /**
     * Reads and then writes, so a click flips the stored value, e.g. enabled true becomes false.
     */
    override fun toggle() {
        vibrationManager.setVibrateEnabled(
            !vibrationManager.isVibrateEnabled()
        )
    }

    override fun setEnabled(enabled: Boolean) {
        vibrationManager.setVibrateEnabled(enabled)
    }

    /**
     * Kept in fields so the same instances are added on attach and removed on detach.
     */
    private val themeListener = ThemeChangeListener(
        owner = this
    )

    override fun onAttachedToWindow() {
        // attach everything
        val queue = themeManager
        // Listeners are added before the current state is read, so a later change still reaches
        // the view.
        queue.addListener(themeListener)
        val queue2 = vibrationManager
        queue2.addListener(vibrationListener)
        val provider = themeManager
        val resources = provider.getCurrentResources()
        val textColor = resources.textColor
        view.setTextColor(
            textColor
        )
        view.setCardColor(
            resources.cardColor
        )
        val vibrationManager =
            vibrationManager
        val enabled: Boolean =
            vibrationManager.isVibrateEnabled()
        view.setChecked(enabled)
    }

    override fun onDetachedFromWindow() {
        val themeManager =
            themeManager
        themeManager.removeListener(themeListener)
        val eventKits2 =
            vibrationManager
        eventKits2.removeListener(vibrationListener)
    }

    /**
     * Initialized with the object, so it exists before any attach or detach call.
     */
    private val vibrationListener = VibrationListener(
        owner = this
    )
}
