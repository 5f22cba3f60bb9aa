/*
 * Handles the developer-mode card's logic. On attach it registers a theme listener, paints colours
 * from the current theme and sets the fixed subtitle; on detach it removes that listener. Taps are
 * counted and, once enough have been made, open the password dialog. A matching password turns
 * developer mode on and raises a toast flag.
 */
package devsettings

import app.callback.StringFlagListener
import app.theme.selection.ThemeResourcesProvider
import devmode.DevModeStore

class DevModePresenterImpl(
    viewBinder: DevModeViewBinder,
    private val developerModeManager: DevModeStore,
    val themeManager: ThemeResourcesProvider,
    private val toastManager: StringFlagListener
) : DevModePresenter {

    val view: DevModeView = viewBinder

    private var tapCount = 0

    /**
     * One listener instance is kept so that detach removes the same object that attach added.
     */
    private val themeListener =
        DevModeThemeListener(this)

    override fun onAttached() {
        themeManager.addListener(themeListener)

        val resources =
            themeManager.getCurrentResources()

        view.setTitleColor(resources.textColor)
        view.setCardColor(resources.cardColor)
        view.reset()
        view.setSubtitle("4.05.00")
    }

    override fun onDetached() {
        themeManager.removeListener(themeListener)
    }

    override fun onTap() {
        // Example: taps 1 to 10 only count. Tap 11 is the first where tapCount > 10, and each
        // later tap reopens the dialog while developer mode stays off.
        tapCount++
        if (tapCount > 10 && !developerModeManager.isDev()) {
            view.showPasswordDialog()
        }
    }

    override fun onPasswordEntered(password: String) {
        // A wrong entry does nothing, and the count stays above 10.
        if (password == "iamdev") {
            developerModeManager.enableDev()
            toastManager.setFlag("You are now a developer of the app", false)
        }
    }
}
