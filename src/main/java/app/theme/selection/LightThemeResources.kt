/*
 * Light preset of the theme resources, holding light color and drawable resource ids. ThemeManager
 * returns it for LIGHT mode, and for SYSTEM mode when the resource flag is true.
 */
package app.theme.selection

import app.bottombar.ui.ItemState
import com.ralvalor.wallpaper.R

/**
 * Same parameters as the dark preset, so the two can be swapped without code changes. Every icon
 * map again covers both item states, with the outline drawable for UNSELECTED.
 */
class LightThemeResources : ThemeColors(
    colorBackground = R.color.app_wallpaper_list_background,
    colorBottomNavBackground = R.color.app_bottom_nav_light,
    colorToolbarBackground = R.color.app_toolbar_background_light,
    colorToolbarTitle = R.color.app_toolbar_title_light,
    colorWallpaperListFooter = R.color.app_wallpaper_list_footer_light,
    colorWallpaperListHeader = R.color.app_wallpaper_list_header_light,
    colorCardBackground = R.color.app_card_background_light,
    shadowSpotBottomNavigation = R.color.app_shadow_spot_bottom_nav_light,
    shadowAmbientBottomNavigation = R.color.app_shadow_ambient_bottom_nav_light,
    iconFavorite = mapOf(
        ItemState.SELECTED to R.drawable.ic_favorites,
        ItemState.UNSELECTED to R.drawable.ic_favorites_outline
    ),
    iconLightDark = mapOf(
        ItemState.SELECTED to R.drawable.ic_theme_themed,
        ItemState.UNSELECTED to R.drawable.ic_theme_themed_outline
    ),
    iconHelp = mapOf(
        ItemState.SELECTED to R.drawable.ic_help,
        ItemState.UNSELECTED to R.drawable.ic_help_outline
    ),
    iconProfile = mapOf(
        ItemState.SELECTED to R.drawable.ic_account,
        ItemState.UNSELECTED to R.drawable.ic_account_outline
    ),
    iconQuote = mapOf(
        ItemState.SELECTED to R.drawable.ic_quote,
        ItemState.UNSELECTED to R.drawable.ic_quote_outline
    )
)
