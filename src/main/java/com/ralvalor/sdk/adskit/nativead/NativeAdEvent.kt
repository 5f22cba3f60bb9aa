package com.ralvalor.sdk.adskit.nativead

/**
 * A native ad event: its status code (3001 = load requested from the mediation) and meta placement.
 */
open class NativeAdEvent(val status: Int, val metaPlacement: String)

/**
 * A native ad event of the mediation layer, with the mediation id and its placement.
 */
class NativeAdEventMediation(status: Int, metaPlacement: String, val mediationId: String, val mediationPlacement: String) :
    NativeAdEvent(status, metaPlacement)
