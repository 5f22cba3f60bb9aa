package app.home

import app.pritezo.ValmeVelAdapterDelegate
import app.parallax3.ParallaxDelegate
import j7.e_2
import wallpaper.unity.HomeUnityAdapterDelegate
import wallpaper3.HomeWallpaperAdapterDelegate

internal class HomeItemList : e_2<List<Any>>() {
    /**
     * Registers delegates for battery watcher, Unity, video wallpaper and parallax home pages.
     */
    init {
        a.b(ValmeVelAdapterDelegate())
        a.b(HomeUnityAdapterDelegate())
        a.b(HomeWallpaperAdapterDelegate())
        a.b(ParallaxDelegate())
    }
}
