package enums

/**
 * The app's small enums are kept as 1-based ints: values(n) gives 1..n, ordinal(x) the 0-based index.
 */
object ArrayFactory {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
