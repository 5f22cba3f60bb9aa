/*
 * Holds one selected index and notifies listeners through onChanged when it changes.
 */
package ui.selection

interface SelectionModel {
    fun setSelectedIndex(index: Int)
    fun getSelectedIndex(): Int
    fun removeListener(listener: SelectionListener)
    fun addListener(listener: SelectionListener)
    
    interface SelectionListener {
        fun onChanged()
    }
}
