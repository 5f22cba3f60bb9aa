/*
 * Holds an Int and calls every registered listener synchronously, in the order they were added,
 * only when an assignment changes the value. Assigning the current value notifies nobody.
 */
package app.observable

import app.profile.topbar.WallpaperScrollListener

class ObservableIntImpl : ObservableInt {
    private val listeners: MutableList<ObservableInt.OnChangedListener> = ArrayList()

    override var value = 0
        set(newValue) {
            if (field == newValue) return
            field = newValue
            for (listener in listeners) {
                listener.onChanged()
            }
        }

    override fun addListener(listener: WallpaperScrollListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: WallpaperScrollListener) {
        listeners.remove(listener)
    }
}
