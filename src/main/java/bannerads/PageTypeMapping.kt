package bannerads

/**
 * Banner page type (by ordinal) to its branch in AdsManagerImpl: type 1 is managed; type 2 (the test
 * placement) is not checked.
 */
object PageTypeMapping {
    @JvmField
    val switchMap = intArrayOf(1, 0)
}
