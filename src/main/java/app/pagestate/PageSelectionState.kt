/*
 * Exposes a lazily initialized flag telling whether a page has ever been selected, with change
 * listeners.
 */
package app.pagestate

interface PageSelectionState {

    fun initialize()

    val isSelectedOnce: Boolean

    interface PageSelectionListener {
        fun onChanged()
    }

    fun removeListener(listener: PageSelectionListener)

    fun addListener(listener: PageSelectionListener)
}
