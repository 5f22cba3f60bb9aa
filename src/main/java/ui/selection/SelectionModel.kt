package ui.selection

import app.ringtone.topbar.ScrollChangeForwarder

interface SelectionModel {
    fun setSelectedIndex(index: Int)
    fun getSelectedIndex(): Int
    fun removeListener(listener: ScrollChangeForwarder)
    fun addListener(listener: ScrollChangeForwarder)
    
    /**
     * Notified only when the selected index actually changes.
     */
    interface SelectionListener {
        fun onChanged()
    }
}
