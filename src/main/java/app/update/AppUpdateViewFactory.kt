/*
 * Builds the update view's lifecycle listener: a no-op in edit mode, otherwise a presenter wired
 * to the global graph's update manager and page navigator.
 */
package app.update

import app.di.AppGraph
import com.ralvalor.wallpaper.app_update_download_view.AppUpdateDownloadView

class AppUpdateViewFactory(
  private val view: AppUpdateDownloadView
) : () -> LifecycleListener {

  override operator fun invoke(): LifecycleListener {
    return if (view.isInEditMode) {
      NoOpAppUpdateListener()
    } else {
      // At runtime AppGraph.instance must be set, since each !! throws otherwise.
      AppUpdatePresenter(
        AppUpdateDownloadViewAdapter(view),
        AppGraph.instance!!.appUpdateManager.value,
        AppGraph.instance!!.pageNavigator.value
      )
    }
  }
}
