/*
 * List-backed selection model starting at index 0; listeners are notified synchronously in
 * registration order.
 */
package ui.selection


class SelectionModelImpl : SelectionModel {
    private var selectedIndex: Int = 0
    private val listeners: ArrayList<SelectionModel.SelectionListener> = ArrayList()

    override fun setSelectedIndex(index: Int) {
        // An equal index is ignored, so setting 0 at the start notifies no one.
        if (selectedIndex == index) return
        selectedIndex = index
        listeners.forEach { it.onChanged() }
    }

    override fun getSelectedIndex(): Int {
        return selectedIndex
    }

    override fun removeListener(listener: SelectionModel.SelectionListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: SelectionModel.SelectionListener) {
        // Duplicates are ignored, so each listener gets one onChanged per change.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }
}
