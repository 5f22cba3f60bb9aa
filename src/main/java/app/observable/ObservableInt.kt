package app.observable

import app.profile.topbar.WallpaperScrollListener

interface ObservableInt {
    var value: Int

    /**
     * Called after a change; it carries no value, so read [value].
     */
    interface OnChangedListener {
        fun onChanged()
    }

    /**
     * Registers a listener that will be called when the value changes. A listener must be added
     * *before* value changes are triggered, an initial [onChanged] is not called upon adding
     * a listener.
     * Adding the same listener again has no effect.
     */
    fun addListener(listener: WallpaperScrollListener)

    fun removeListener(listener: WallpaperScrollListener)
}
