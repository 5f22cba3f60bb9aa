/*
 * Sizes grid cells by view type: the theme preview takes two spans and each wallpaper cell takes
 * one. Any other type throws IllegalStateException.
 */
package app.solbeto

import androidx.recyclerview.widget.GridLayoutManager
import com.ralvalor.wallpaper.gravity_view.SolbeTo

class GravitySpanSizeLookup(private val solbeTo: SolbeTo) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = when (val itemViewType = solbeTo.adapter.getItemViewType(position)) {
        GravityCellAdapter.LAYOUT_THEME_PREVIEW -> 2
        GravityCellAdapter.LAYOUT_WALLPAPER_CELL -> 1
        else -> error("Unknown cell type $itemViewType.")
    }
}
