/*
 * Grid adapter that draws theme previews through ThemePreviewDelegate and wallpaper cells through
 * ZentaVelAdapter. They are keyed by view type constants that GravitySpanSizeLookup also reads to
 * size cells.
 */
package app.solbeto

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import themepreview.ThemePreviewDelegate
import zentavel.ZentaVelAdapter

class GravityCellAdapter : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.addDelegate(LAYOUT_THEME_PREVIEW, ThemePreviewDelegate())
        delegatesManager.addDelegate(LAYOUT_WALLPAPER_CELL, ZentaVelAdapter())
    }

    companion object {
        const val LAYOUT_THEME_PREVIEW = 101
        const val LAYOUT_WALLPAPER_CELL = 102
    }

}
