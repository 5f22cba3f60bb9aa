package app.fullscreen.loader

import android.view.View
import status.StatusProvider

/**
 * Shows the fullscreen loader until the application launch loading group reaches status 3 (all
 * its initializers done).
 */
class FullscreenLoaderPresenter(
    private val view: View,
    private val applicationLaunchLoadingManager: StatusProvider
) : FullscreenLoaderLifecycle, StatusProvider.StatusListener {

    override fun onAttachedToWindow() {
        applicationLaunchLoadingManager.addListener(this)
        onStatusChanged()
    }

    override fun onDetachedFromWindow() {
        applicationLaunchLoadingManager.removeListener(this)
    }

    override fun onStatusChanged() {
        val loaded = applicationLaunchLoadingManager.status == 3
        view.visibility = if (loaded) View.GONE else View.VISIBLE
    }
}
