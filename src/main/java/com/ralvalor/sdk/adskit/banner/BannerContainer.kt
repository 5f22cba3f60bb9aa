package com.ralvalor.sdk.adskit.banner

import ads.banner.BannerAd
import ads.banner.BannerManagerHolder
import ads.banner.BannerSdk
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.ralvalor.sdk.adskit.AdsKit
import com.ralvalor.sdk.adskit.R

/**
 * A container view that contains the AdsKit banner view.
 *
 * If you use a banner that is displayed only in one place, you can use a BannerContainer
 * to instantiate the AdsKit banner and add it as a child view to the container.
 *
 * Before calling [showBanner], you must call [setMetaPlacement] to associate it
 * to the right Meta placement.
 */
class BannerContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  /**
   * Resolved on first use, so the view can be inflated before the banner manager holder is set.
   * Only the first access that finds it null throws.
   */
  private val bannerManager: BannerSdk by lazy {
    BannerManagerHolder.instance
      ?: error("Must call init(Context) before calling this method")
  }

  private val bannerGravityVertical: Int

  private var banner: BannerAd? = null
  private var metaPlacement: String? = null


  init {
    context.obtainStyledAttributes(attrs, R.styleable.BannerContainer).apply {
      // Reads the first attribute of the BannerContainer styleable. It falls back to
      // Gravity.BOTTOM when that attribute is not set in XML.
      bannerGravityVertical = getInt(0, Gravity.BOTTOM)
      recycle()
    }
  }

  /**
   * The function [showBanner] must be called once AdsKit is initialized.
   *
   * Create a new banner on first time calling.
   */
  fun showBanner() {
    val initializationStatus = AdsKit.getInitializationStatus()
    check(initializationStatus == AdsKit.InitializationStatus.INITIALIZED_5) {
      "AdsKit must be initialized. initializationStatus: $initializationStatus"
    }
    // Reuses the existing banner when there is one. Every call triggers a new loadAd on it.
    getBannerFromShowBanner().apply {
      view.visibility = View.VISIBLE
      loadAd()
    }
  }

  /**
   * Hide the BannerView of the container.
   *
   * If there is no BannerView, it does nothing.
   */
  fun hideBanner() {
    // INVISIBLE keeps the banner's layout space, so the container does not collapse while hidden.
    banner?.view?.visibility = View.INVISIBLE
  }

  /**
   * Destroy the banner and any associated resources.
   *
   * If there is no banner, it does nothing.
   * You can still use the BannerContainer to display a new banner after a new [setMetaPlacement] call.
   */
  fun destroy() {
    banner?.destroy()
    banner = null
    // Clearing the placement means showBanner fails until setMetaPlacement is called again.
    metaPlacement = null
  }

  /**
   * Sets the Meta placement to be associated with a banner.
   * If a banner has been created, it will be destroyed. A new one using the new Meta placement
   * is created and shown right away only if the previous one was visible.
   *
   * @param metaPlacement The Meta placement for the banner.
   */
  fun setMetaPlacement(metaPlacement: String) {
    // Setting the same placement again keeps the current banner and its loaded ad.
    if (this.metaPlacement == metaPlacement) return

    // Read before destroying, because once the banner is null this would always return false.
    val isBannerVisible = isBannerVisible()
    val banner = this@BannerContainer.banner
    // Stored before showBanner so the replacement banner uses the new placement. With no banner
    // yet, nothing is created here.
    this@BannerContainer.metaPlacement = metaPlacement
    if (banner != null) {
      banner.destroy()
      this@BannerContainer.banner = null
      if (isBannerVisible) {
        showBanner()
      }
    }
  }

  private fun getBannerFromShowBanner(): BannerAd {
    // A container holds at most one banner, so its view is added only once.
    banner?.let { return it }
    val metaPlacement = this.metaPlacement
      ?: error("You must call setMetaPlacement() first")
    return bannerManager.createBannerContainerView(
      context,
      bannerManager.resolveAdUnitId(metaPlacement),
      metaPlacement,
      bannerGravityVertical
    ).also {
      banner = it
      addView(it.view)
    }
  }

  /**
   * Returns true if the banner is visible, false otherwise.
   * When the banner hasn't been created yet (because [showBanner] hasn't been called),
   * it will return false.
   */
  private fun isBannerVisible(): Boolean {
    return banner?.view?.visibility == View.VISIBLE
  }
}
