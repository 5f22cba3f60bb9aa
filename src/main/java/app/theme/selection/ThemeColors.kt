package app.theme.selection

import androidx.annotation.ColorRes
import app.bottombar.ui.ItemState

/**
 * Colour and icon resources of one theme (LightThemeResources, DarkThemeResources).
 * The callers read the same values under their own names; those names are the read-only
 * properties below, each pointing at the field that holds that role.
 */
open class ThemeColors(
    @ColorRes val colorBackground: Int,
    @ColorRes val colorBottomNavBackground: Int,
    @ColorRes val colorToolbarBackground: Int,
    @ColorRes val colorToolbarTitle: Int,
    @ColorRes val colorWallpaperListFooter: Int,
    @ColorRes val colorWallpaperListHeader: Int,
    @ColorRes val colorCardBackground: Int,
    @ColorRes val shadowSpotBottomNavigation: Int,
    @ColorRes val shadowAmbientBottomNavigation: Int,
    val iconFavorite: Map<ItemState, Int>,
    val iconLightDark: Map<ItemState, Int>,
    val iconHelp: Map<ItemState, Int>,
    val iconProfile: Map<ItemState, Int>,
    val iconQuote: Map<ItemState, Int>
) {
    // Page and bar backgrounds.
    val backgroundColor: Int get() = colorBackground
    val topBarBackgroundColor: Int get() = colorToolbarBackground
    val statusBarColor: Int get() = colorToolbarBackground
    val navigationBarColor: Int get() = colorBottomNavBackground
    val button: Int get() = colorBottomNavBackground

    // Text on those backgrounds.
    val textColor: Int get() = colorToolbarTitle
    val textColorRes: Int get() = colorToolbarTitle
    val text: Int get() = colorToolbarTitle
    val titleColor: Int get() = colorToolbarTitle
    val topBarTextColor: Int get() = colorToolbarTitle
    val primaryTextColor: Int get() = colorToolbarTitle
    val labelColor: Int get() = colorToolbarTitle
    val selectedColor: Int get() = colorToolbarTitle
    val buttonTextColor: Int get() = colorToolbarTitle
    val buttonBorderColor: Int get() = colorToolbarTitle
    val accentColor: Int get() = colorToolbarTitle
    val accentStrokeColor: Int get() = colorToolbarTitle
    val tint: Int get() = colorToolbarTitle
    val subtitleColor: Int get() = colorWallpaperListHeader
    val unselectedColor: Int get() = colorWallpaperListFooter

    // Cards and cells.
    val cardColor: Int get() = colorCardBackground
    val cardColorRes: Int get() = colorCardBackground
    val cardBackground: Int get() = colorCardBackground
    val cardBackgroundColor: Int get() = colorCardBackground
    val cardBackgroundColorRes: Int get() = colorCardBackground
    val cellBackgroundColorRes: Int get() = colorCardBackground
    val banner: Int get() = colorCardBackground

    // Bottom bar icons, one map per tab, in the order of the tabs.
    val homeIcons: Map<ItemState, Int> get() = iconFavorite
    val gravityIcons: Map<ItemState, Int> get() = iconLightDark
    val wallpapersIcons: Map<ItemState, Int> get() = iconHelp
    val valmeVelIcons: Map<ItemState, Int> get() = iconProfile
    val ringtonesIcons: Map<ItemState, Int> get() = iconQuote
}

typealias ThemeResources = ThemeColors
