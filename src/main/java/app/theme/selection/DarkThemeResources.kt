/*
 * Dark preset of the theme resources. It passes dark color ids and dark drawable ids to
 * ThemeColors. ThemeManager returns it for DARK mode, and for SYSTEM mode when the resource flag
 * is false.
 */
package app.theme.selection

import app.bottombar.ui.ItemState
import com.ralvalor.wallpaper.R

/**
 * Each icon map has exactly two entries, SELECTED to the plain drawable and UNSELECTED to its
 * outline variant, so a lookup for either state finds an id.
 */
class DarkThemeResources : ThemeColors(
    colorBackground = R.color.app_wallpaper_list_background_dark,
    colorBottomNavBackground = R.color.app_bottom_nav_dark,
    colorToolbarBackground = R.color.app_toolbar_background_dark,
    colorToolbarTitle = R.color.app_toolbar_title_dark,
    colorWallpaperListFooter = R.color.app_wallpaper_list_footer_dark,
    colorWallpaperListHeader = R.color.app_wallpaper_list_header_dark,
    colorCardBackground = R.color.app_card_background_dark,
    shadowSpotBottomNavigation = R.color.app_shadow_spot_bottom_nav_dark,
    shadowAmbientBottomNavigation = R.color.app_shadow_ambient_bottom_nav_dark,
    iconFavorite = mapOf(
        ItemState.SELECTED to R.drawable.ic_favorites_dark,
        ItemState.UNSELECTED to R.drawable.ic_favorites_outline_dark
    ),
    iconLightDark = mapOf(
        ItemState.SELECTED to R.drawable.ic_theme_themed_dark,
        ItemState.UNSELECTED to R.drawable.ic_theme_themed_outline_dark
    ),
    iconHelp = mapOf(
        ItemState.SELECTED to R.drawable.ic_help_dark,
        ItemState.UNSELECTED to R.drawable.ic_help_outline_dark
    ),
    iconProfile = mapOf(
        ItemState.SELECTED to R.drawable.ic_account_dark,
        ItemState.UNSELECTED to R.drawable.ic_account_outline_dark
    ),
    iconQuote = mapOf(
        ItemState.SELECTED to R.drawable.ic_quote_dark,
        ItemState.UNSELECTED to R.drawable.ic_quote_outline_dark
    )
)
