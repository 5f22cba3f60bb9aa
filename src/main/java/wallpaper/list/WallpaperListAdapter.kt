/*
 * Backs the wallpaper list with a mixed item list. Each item is rendered by the first of the four
 * delegates below, in the order they are added, that accepts its type.
 */
package wallpaper.list

import app.wallpaper.view.WallpaperParallaxAdapterDelegate
import wallpaper.battery.ValmeVelAdapterDelegate
import app.wallpaper.list.WallpaperListItemDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import wallpaperlist.WallpaperDelegate

class WallpaperListAdapter : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.addDelegate(ValmeVelAdapterDelegate())
        delegatesManager.addDelegate(WallpaperListItemDelegate())
        delegatesManager.addDelegate(WallpaperDelegate())
        delegatesManager.addDelegate(WallpaperParallaxAdapterDelegate())
    }

}
