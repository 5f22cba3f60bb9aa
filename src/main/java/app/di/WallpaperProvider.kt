package app.di

import appupdate.AppUpdateManagerImpl
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * In-app updates through the Play app-update library, as the remote config's update mode says.
 */
internal object WallpaperProvider : () -> AppUpdateManagerImpl {
    override fun invoke(): AppUpdateManagerImpl = AppUpdateManagerImpl(
        AppUpdateManagerFactory.create(AppGraph.current.context),
        AppGraph.current.activityHolder.value,
        AppGraph.current.remoteConfig.value,
    )
}
