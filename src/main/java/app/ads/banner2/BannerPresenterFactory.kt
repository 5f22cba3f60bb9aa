/*
 * Builds the banner's lifecycle handler. In the layout editor it returns a no-op handler.
 * Otherwise it returns a BannerPresenter wired to managers from AppGraph.current, which must be
 * set before invoke runs, or the !! throws.
 */
package app.ads.banner2

import app.di.AppGraph
import com.ralvalor.wallpaper.ads_banner_view.AdsBannerView

class BannerPresenterFactory(private val bannerView: AdsBannerView) : () -> BannerLifecycle {
    override fun invoke(): BannerLifecycle {
        return if (bannerView.isInEditMode) {
            EmptyBannerLifecycle()
        } else {
            BannerPresenter(
                view = BannerViewAdapter(bannerView),
                adsManager = AppGraph.current!!.adsManager.value,
                fullVersionManager = AppGraph.current!!.fullVersionManager.value,
                storeManager = AppGraph.current!!.storeManager.value
            )
        }
    }
}
