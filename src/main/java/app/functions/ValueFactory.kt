package app.functions

/**
 * Builds a value on demand; views hand these to LazyFactory to make their presenters on first use.
 */
interface ValueFactory<out R> : () -> R
