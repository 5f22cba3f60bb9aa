/*
 * Reruns showAds whenever the launch initializer group reports a status change.
 */
package mainactivity

import status.StatusProvider

internal class MainActivityStatusProviderListener(private val controller: MainActivityPresenter) : StatusProvider.StatusListener {

    override fun onStatusChanged() {
        controller.showAds()
    }
}
