/*
 * Drives one profile link row: shows its title, fires analytics for two known links, opens the
 * link, and keeps card and title colors in step with the theme. The bound view model overrides the
 * constructor title and url, which are fallbacks until bindViewModel runs. The theme listener is
 * added on attach and removed on detach, so these calls must come in pairs.
 */
package profilelink

import app.analytics.WallpaperEventTracker
import app.theme.selection.ThemeResourcesProvider

internal class ProfileLinkRowPresenter(
    viewImpl: ProfileLinkViewImpl,
    val eventManager: WallpaperEventTracker,
    val themeManager: ThemeResourcesProvider,
    val title: String,
    val url: String
) : ProfileLinkUserAction {
    var viewModel: ProfileLinkRowViewModel? = null
    val view: ProfileLinkView = viewImpl
    val themeListener = ProfileLinkThemeListener(this)

    /**
     * A blank or whitespace-only URL throws instead of opening. Two fixed URLs fire the privacy or
     * terms-of-use event before opening, and any other URL just opens.
     */
    override fun onClick() {
        val url = viewModel?.url ?: this.url
        when {
            url.trim() == "" ->
                throw IllegalStateException("Click with empty url")
            url == "https://publisher.example/products/app/policies" ->
                eventManager.onProfilePrivacyClicked()
            url == "https://publisher.example/products/app/tos" ->
                eventManager.onProfileTermsOfUseClicked()
            else -> Unit
        }
        view.openUrl(url)
    }

    override fun bindViewModel(viewModel: ProfileLinkRowViewModel) {
        this.viewModel = viewModel
        view.setTitle(viewModel.title)
    }

    /**
     * Colors are applied here as well as in the listener because theme changes while detached are
     * never heard. The title is set from the view model, or from the constructor title if none is
     * bound yet.
     */
    override fun onAttachedToWindow() {
        themeManager.addListener(themeListener)
        val currentTheme = themeManager.currentResources
        view.setCardColor(currentTheme.cardColor)
        view.setTitleColor(currentTheme.titleColor)
        view.setTitle(viewModel?.title ?: title)
    }

    override fun onDetachedFromWindow() {
        themeManager.removeListener(themeListener)
    }
}
