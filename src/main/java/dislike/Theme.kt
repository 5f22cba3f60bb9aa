/*
 * Groups eight color resource ids for a themed screen; each one defaults to the matching theme
 * color, so Theme() yields the standard palette.
 */
package dislike

import androidx.annotation.ColorRes
import com.ralvalor.wallpaper.R

/**
 * Data holder class for the theme.
 */
data class Theme(
    @ColorRes val primaryColorRes: Int = R.color.theme_primary,
    @ColorRes val onPrimaryColorRes: Int = R.color.theme_on_primary,
    @ColorRes val primaryDarkColorRes: Int = R.color.theme_primary_dark,
    @ColorRes val backgroundColorRes: Int = R.color.theme_background,
    @ColorRes val onBackgroundColorRes: Int = R.color.theme_on_background,
    @ColorRes val surfaceColorRes: Int = R.color.theme_surface,
    @ColorRes val onSurfaceColorRes: Int = R.color.theme_on_surface,
    @ColorRes val surfaceSelectedColorRes: Int = R.color.theme_surface_selected
) {
    companion object {
        /**
         * Shared instance built from all the defaults, for callers that need no custom colors.
         */
        val DEFAULT = Theme()
    }
}
