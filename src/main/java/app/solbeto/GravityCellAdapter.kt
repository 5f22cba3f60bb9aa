package app.solbeto

import j7.e_2
import themepreview.ThemePreviewDelegate
import zentavel.ZentaVelAdapter

class GravityCellAdapter : e_2<List<Any>>() {

    init {
        // These view type ids must match the ones GravitySpanSizeLookup maps to span sizes.
        a.a(LAYOUT_THEME_PREVIEW, ThemePreviewDelegate())
        a.a(LAYOUT_WALLPAPER_CELL, ZentaVelAdapter())
    }

    companion object {
        const val LAYOUT_THEME_PREVIEW = 101
        const val LAYOUT_WALLPAPER_CELL = 102
    }

}
