package wallpapers

import app.selectionrow.SelectionRowAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import wallpapers.categoryrow.WallpapersViewCategoryDelegate

/**
 * The rows of the Wallpapers tab: the "our selection" row, then one row per category. The native
 * ad adapter wraps it.
 */
class WallpaperSource : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.addDelegate(SelectionRowAdapter())
        delegatesManager.addDelegate(WallpapersViewCategoryDelegate())
    }
}
