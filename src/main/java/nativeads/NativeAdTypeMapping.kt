package nativeads

/**
 * Native ad type (by ordinal) to its branch in AdsManagerImpl: the one type is the mediation placement.
 */
object NativeAdTypeMapping {
    @JvmField
    val switchMap = intArrayOf(1)
}
