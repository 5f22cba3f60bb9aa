/*
 * Recycler adapter for the profile list, where each item is bound by the registered delegate that
 * accepts its type. Delegates are registered once, at construction. The delegates manager checks
 * them in registration order, and the first one whose type check passes handles the item.
 */
package app.profile.view

import app.devsettings.DeveloperSettingsAdapter
import app.favorites.FavoritesCountDelegate
import app.settings.ui.SettingDelegate
import app.upsell.UpsellDelegate
import cardtheme.ThemedCardDelegate
import devsettings.DevModeCardDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import profilelink.ProfileLinkRowAdapterDelegate
import settings.item.SettingsRowDelegate
import themepreview.ThemePreviewDelegate
import ui.card.CardDelegate
import wallpaper.theme.ThemedAdapterDelegate

class ProfileViewItemList : ListDelegationAdapter<List<Any>>() {

    init {
        // Each row view model the list receives needs a matching delegate here; an item no
        // delegate accepts makes the delegates manager throw when that position is bound.
        delegatesManager.apply {
            addDelegate(ThemedAdapterDelegate())
            addDelegate(UpsellDelegate())
            addDelegate(FavoritesCountDelegate())
            addDelegate(ThemePreviewDelegate())
            addDelegate(SettingsRowDelegate())
            addDelegate(SettingDelegate())
            addDelegate(ProfileLinkRowAdapterDelegate())
            addDelegate(CardDelegate())
            addDelegate(DeveloperSettingsAdapter())
            addDelegate(DevModeCardDelegate())
            addDelegate(ThemedCardDelegate())
        }
    }
}
