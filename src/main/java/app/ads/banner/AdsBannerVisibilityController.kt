/*
 * Maps banner visibility onto the view: hidden uses GONE, so the banner also gives up its layout
 * space.
 */
package app.ads.banner

import com.ralvalor.wallpaper.ads_banner_mock_view.AdsBannerMockView
import android.view.View

/**
 * BannerVisibility implementation that uses the view visibility.
 */
class AdsBannerVisibilityController(private val view: AdsBannerMockView): BannerVisibility {

    override fun setVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
