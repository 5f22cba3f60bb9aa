package placements

/**
 * Banner meta placements (the app's names) to MAX ad unit ids.
 */
class BannerConfig(@JvmField val metaPlacements: Map<String, String>)
