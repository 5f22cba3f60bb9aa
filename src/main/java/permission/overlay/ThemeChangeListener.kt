package permission.overlay

import app.theme.selection.ThemeResourcesProvider

/**
 * Listener applying theme related changes to the modal view.
 * - applyTint styles icons, text, and button content
 * - applyCardColor updates permission card background color based on the current theme
 */
internal class ThemeChangeListener(
    private val presenter: ModalPresenterImpl,
) : ThemeResourcesProvider.ThemeChangeListener {

    /**
     * The callback carries no data, so the current theme resources are fetched on every call.
     */
    override fun onThemeChanged() {
        val theme = presenter.themeManager.getCurrentResources()
        presenter.modalView.applyTint(theme.tint)
        presenter.modalView.applyCardColor(theme.cardColor)
    }
}
