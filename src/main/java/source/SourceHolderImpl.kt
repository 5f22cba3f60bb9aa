/*
 * Holds the source string in memory, starting empty; only setSource may change it.
 */
package source

class SourceHolderImpl : SourceHolder {
    override var source = ""
        private set

    override fun setSource(source: String) {
        this.source = source
    }
}
