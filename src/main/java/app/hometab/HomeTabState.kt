/*
 * Holds a selected tab name and notifies registered TabChangeListeners when it changes.
 */
package app.hometab

interface HomeTabState {
    var selectedTab: String?

    fun addListener(listener: TabChangeListener)

    fun removeListener(listener: TabChangeListener)

    interface TabChangeListener {
        fun onChanged()
    }
}
