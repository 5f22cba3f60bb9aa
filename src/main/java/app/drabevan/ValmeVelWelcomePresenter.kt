/*
 * Keeps the welcome card's visibility and colours in step with page selection, back presses and
 * theme changes. Attaching registers the three listeners and pushes the current theme and
 * visibility to the UI; detaching removes the same listeners. Hiding, stopping or ending
 * interaction with the window closes the card, and setVisible is where the flag and the UI change
 * together.
 */
package app.drabevan

import android.graphics.Color
import app.backpress.BackPressHandler
import app.pagestate.PageSelectionState
import app.theme.selection.LightThemeResources
import app.theme.selection.ThemeResourcesProvider
import com.ralvalor.wallpaper.R

class ValmeVelWelcomePresenter(
    ui: ValmeVelWelcomeViewDelegate,
    private val selectedManager: PageSelectionState,
    private val mainActivityBackManager: BackPressHandler,
    private val themeManager: ThemeResourcesProvider
) : ValmeVelWelcomeController {

    @JvmField
    var visible = false
    private val ui: ValmeVelWelcomeUi = ui
    private val selectedListener = SelectedManagerChangeListener(this)
    private val backHandler = ValmeVelBackHandler(this)
    private val themeListener = ThemeChangeListener(this)

    override fun onAttachedToWindow() {
        selectedManager.addListener(selectedListener)
        mainActivityBackManager.addListener(backHandler)
        themeManager.addListener(themeListener)
        applyTheme()
        // Calls the UI directly, because setVisible would skip an unchanged flag and leave the
        // view in its earlier state.
        ui.setVisible(visible)
    }

    override fun onDetachedFromWindow() {
        selectedManager.removeListener(selectedListener)
        mainActivityBackManager.removeListener(backHandler)
        themeManager.removeListener(themeListener)
    }

    override fun onWindowHidden() {
        setVisible(false)
    }

    override fun onWindowInteractionEnd() {
        setVisible(false)
    }

    override fun onWindowStopped() {
        setVisible(false)
    }

    fun setVisible(visible: Boolean) {
        // Skips repeated values, so the UI is only touched on a real change: setVisible(false)
        // while already hidden does nothing.
        if (this.visible == visible) return
        this.visible = visible
        ui.setVisible(visible)
    }

    fun applyTheme() {
        val theme = themeManager.getCurrentResources()
        // A light theme gets a dark card with the light jellyfish image; any other theme gets a
        // white card with the dark image.
        val isLight = theme is LightThemeResources
        ui.setBackgroundColor(if (isLight) Color.parseColor("#282828") else Color.WHITE)
        ui.setImageResource(
            if (isLight) R.drawable.valmevel_sleep_jellyfish else R.drawable.valmevel_sleep_jellyfish_dark
        )
        ui.setAccentColor(theme.accentColor)
        ui.setSubtitleColor(theme.subtitleColor)
    }
}
