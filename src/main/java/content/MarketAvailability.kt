package content

/**
 * Names for the ContentItem.marketAvailability codes that lock a wallpaper.
 */
object MarketAvailability {
    const val PREMIUM = 3
    const val PREMIUM_PLUS = 2
}
