/*
 * Adapter for the home pager whose items are mixed view models; each registered delegate renders
 * one model type.
 */
package app.home

import app.pritezo.ValmeVelAdapterDelegate
import app.parallax3.ParallaxDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import wallpaper.unity.HomeUnityAdapterDelegate
import wallpaper3.HomeWallpaperAdapterDelegate

internal class HomeItemList : ListDelegationAdapter<List<Any>>() {
    /**
     * The items come from HomePresenter.refreshContentList through HomeViewAdapter.setItems.
     */
    init {
        delegatesManager.addDelegate(ValmeVelAdapterDelegate())
        delegatesManager.addDelegate(HomeUnityAdapterDelegate())
        delegatesManager.addDelegate(HomeWallpaperAdapterDelegate())
        delegatesManager.addDelegate(ParallaxDelegate())
    }
}
