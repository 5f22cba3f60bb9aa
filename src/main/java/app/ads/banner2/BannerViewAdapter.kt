/*
 * Maps BannerControl calls onto an AdsBannerView and its bannerContainer.
 */
package app.ads.banner2

import android.view.View
import com.ralvalor.wallpaper.ads_banner_view.AdsBannerView

class BannerViewAdapter(private val view: AdsBannerView) :
    BannerControl {

    override fun setViewVisible(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden banner takes up no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPlacement(placement: String) {
        view.bannerContainer.setMetaPlacement(placement)
    }

    override fun setBannerShown(shown: Boolean) {
        // Showing and hiding go to separate container calls.
        if(shown) {
            view.bannerContainer.showBanner()
        } else {
            view.bannerContainer.hideBanner()
        }
    }


}
