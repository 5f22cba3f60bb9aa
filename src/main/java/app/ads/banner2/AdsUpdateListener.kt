/*
 * When the ads manager reaches status 6, gives the presenter's view a placement and refreshes the
 * banner.
 */
package app.ads.banner2

import dorsatia.AdsManager

class AdsUpdateListener(private val presenter: BannerPresenter) : AdsManager.ReadyListener {
    override fun onReady() {
        if(presenter.adsManager.status == 6) {
            presenter.view.setPlacement(androidx.concurrent.futures.a_2.a(1))
            presenter.refresh()
        }
    }
}
