/*
 * Builds a BootManagerImpl over a BootComponentSwitch for AppGraph's context, so AppGraph.instance
 * must already be set.
 */
package app.di

import com.ralvalor.wallpaper.boot.BootComponentSwitch
import com.ralvalor.wallpaper.boot.BootManagerImpl

internal object BootManagerFactory : () -> BootManagerImpl {
    override fun invoke(): BootManagerImpl = BootManagerImpl(BootComponentSwitch(AppGraph.instance!!.context))
}
