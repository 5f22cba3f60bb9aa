package app.lazy

/**
 * A value built on first read and kept; the app's graphs and views hold their parts in these.
 */
typealias Lazy2<T> = Lazy<T>

/**
 * Builds the app's lazy values. All variants are synchronized but lazyUnsynchronized.
 */
object LazyFactory {

    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    fun <T> create(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    fun <T> lazyVal(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    fun <T> lazyUnsynchronized(initializer: () -> T): Lazy<T> =
        kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
}
