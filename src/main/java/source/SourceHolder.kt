/*
 * Contract for holding a single source string that callers can read and replace.
 */
package source

interface SourceHolder {
    val source: String

    fun setSource(source: String)
}
