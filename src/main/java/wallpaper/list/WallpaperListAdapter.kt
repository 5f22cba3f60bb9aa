package wallpaper.list

import app.wallpaper.view.WallpaperParallaxAdapterDelegate
import wallpaper.battery.ValmeVelAdapterDelegate
import wallpaper.item.WallpaperListAdapterDelegate
import wallpaperlist.WallpaperDelegate

class WallpaperListAdapter : j7.e_2<List<*>>() {

    /**
     * Each adapter instance gets its own fresh delegate objects, so none are shared between
     * adapters.
     */
    init {
        a.b(ValmeVelAdapterDelegate())
        a.b(WallpaperListAdapterDelegate())
        a.b(WallpaperDelegate())
        a.b(WallpaperParallaxAdapterDelegate())
    }

}
