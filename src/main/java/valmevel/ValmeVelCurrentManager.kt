package valmevel

/**
 * Simple manager to observe and modify battery watcher state.
 */
interface ValmeVelCurrentManager {

    interface OnChangedListener {

        fun onChanged()
    }

    /**
     * Null when no battery watcher is selected; clearCurrentId brings it back to null.
     */
    val currentId: String?

    fun selectCurrentId(id: String)

    fun clearCurrentId()

    fun addListener(listener: OnChangedListener)

    fun removeListener(listener: OnChangedListener)
}
