/*
 * Presenter for the profile screen. On attach it registers two listeners, fills the content with a
 * fixed list of row view models and sets the initial visibility; on detach it unregisters the same
 * listener instances. The page and wallpaper listeners apply the same visibility rule: shown only
 * when the wallpaper stack is empty and PROFILE is the current page. Scroll offsets are written to
 * a shared observable int.
 */
package app.profile.view

import app.devsettings.DeveloperSettingsViewModel
import app.favorites.FavoritesCountViewModel
import app.navigation.PageNavigator
import app.observable.ObservableInt
import app.settings.ui.SettingViewModel
import app.strings.LocalizedStrings
import app.theme.preview.ThemePreviewViewModel
import app.upsell.UpsellRowViewModel
import cardtheme.ThemedCardViewModel
import devsettings.DevModeCardViewModel
import drawermenu.MenuEntry
import profilelink.ProfileLinkRowViewModel
import settings.item.SettingsRowViewModel
import ui.card.CardViewModel
import wallpaper.list.WallpaperStack
import wallpaper.theme.ThemedTextViewModel
import com.ralvalor.wallpaper.R

class ProfileViewPresenter(
    val content: ProfileViewContent,
    val mainActivityPageCurrentManager: PageNavigator,
    val profileViewScrollManager: ObservableInt,
    val stringManager: LocalizedStrings,
    val wallpaperListViewManager: WallpaperStack
) : ProfileViewLifecycle {

    /**
     * Created once and kept, so each removeListener on detach receives the same instance that was
     * added.
     */
    val pageListener = ProfileViewPageListener(this)

    val wallpaperListener = ProfileViewWallpaperListener(this)

    override fun onScrollOffsetChanged(scrollOffset: Int) {
        // Only written here; this presenter never reads the value back.
        profileViewScrollManager.value = scrollOffset
    }

    override fun onAttachedToWindow() {
        mainActivityPageCurrentManager.addListener(pageListener)
        wallpaperListViewManager.addListener(wallpaperListener)
        // Rebuilt on every attach, so reattaching replaces the adapter's contents with fresh view
        // models; the two link rows pair a localized title with a fixed URL.
        val items = arrayListOf<Any>(
            ThemedTextViewModel(),
            UpsellRowViewModel(),
            FavoritesCountViewModel(),
            ThemePreviewViewModel(),
            SettingsRowViewModel(),
            SettingViewModel(),
            ThemedCardViewModel(),
            CardViewModel(),
            ProfileLinkRowViewModel(
                stringManager.getString(R.string.privacy_policy),
                "https://publisher.example/products/app/policies"
            ),
            ProfileLinkRowViewModel(
                stringManager.getString(R.string.tos),
                "https://publisher.example/products/app/tos"
            ),
            DeveloperSettingsViewModel(),
            DevModeCardViewModel()
        )
        content.setItems(items)
        // Applies the current state directly instead of waiting for a listener callback.
        content.setVisible(
            wallpaperListViewManager.peek() == null &&
                mainActivityPageCurrentManager.getPage() == MenuEntry.PROFILE
        )
    }

    /**
     * Stops the navigator and stack, taken from the app graph, from calling into this presenter
     * after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        mainActivityPageCurrentManager.removeListener(pageListener)
        wallpaperListViewManager.removeListener(wallpaperListener)
    }
}
