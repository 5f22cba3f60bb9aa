/*
 * Each invoke passes four graph values and the reward_manager preferences positionally, so the
 * argument order here must match the order of WallpaperUnlocksImpl's constructor parameters.
 */
package app.di

import android.content.Context
import wallpaper4.WallpaperUnlocksImpl

/**
 * Time-unlocked wallpapers, kept in the private "reward_manager" file.
 */
object WallpaperApplierProvider : () -> WallpaperUnlocksImpl {
    override fun invoke(): WallpaperUnlocksImpl = WallpaperUnlocksImpl(
        AppGraph.current.devModeStore.value,
        AppGraph.current.firstSessionClock.value,
        AppGraph.current.pageNavigator.value,
        AppGraph.current.context.getSharedPreferences("reward_manager", Context.MODE_PRIVATE),
        AppGraph.current.clock.value,
    )
}
