package com.ralvalor.sdk.adskit.banner

/**
 * A banner event: its status code and meta placement, as the other ad formats' events carry.
 */
class BannerEvent(val status: Int, val metaPlacement: String)
