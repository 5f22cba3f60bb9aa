package app.zendatra

import settings.item.ZendaTraListener

/**
 * Persisted touch setting of the Unity wallpaper view.
 */
interface ZendaTraSettings {

    /**
     * Notified after the touch setting changes.
     */
    interface TouchChangeListener {
        fun onChanged()
    }

    /**
     * Registers a listener notified when the touch setting changes.
     */
    fun addListener(listener: ZendaTraListener)

    /**
     * Unregisters a listener.
     */
    fun removeListener(listener: ZendaTraListener)

    /**
     * Whether touch is enabled on the Unity wallpaper view.
     */
    fun isTouchEnabled(): Boolean

    /**
     * Enables or disables touch and persists the choice.
     */
    fun setTouchEnabled(enabled: Boolean)

    /**
     * Loads the persisted setting.
     */
    fun initialize()
}
