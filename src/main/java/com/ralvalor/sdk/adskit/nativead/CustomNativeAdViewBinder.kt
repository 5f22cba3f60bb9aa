package com.ralvalor.sdk.adskit.nativead

/**
 * The app's native ad layout and the ids of its views, handed to the mediation's view binder.
 */
class CustomNativeAdViewBinder(
    val nativeLayout: Int,
    val titleTextView: Int,
    val bodyTextView: Int,
    val starRatingContentView: Int,
    val advertiserTextView: Int,
    val iconImageView: Int,
    val mediaContentView: Int,
    val optionsContentView: Int,
    val callToActionView: Int,
)
