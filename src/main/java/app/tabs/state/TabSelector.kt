/*
 * Holds a single current selection, together with the tab it belongs to and the listeners told
 * when it changes. It also exposes the reward cooldown and delegates that receive rewarded
 * ringtone picks.
 */
package app.tabs.state

interface TabSelector {

    interface SelectionListener {
        fun onChanged()
    }

    interface RingtoneListener {
        fun onRingtoneSelected(ringtoneId: String)
    }

    enum class Tab {
        TAB_HOME,
        TAB_WALLPAPERS,
        TAB_PROFILE,
        TAB_RINGTONE,
        WALLPAPER_LIST
    }

    fun addListener(listener: SelectionListener)

    fun addRingtoneDelegate(delegate: RingtoneListener)

    fun clearSelection()

    fun getRemainingCooldownMs(): Long

    fun getSelection(): Selection?

    fun removeListener(listener: SelectionListener)
    fun removeRingtoneDelegate(delegate: RingtoneListener)

    fun resetRewards()
    fun selectValmeVel(valmeVelId: String)

    fun selectRingtone(ringtoneId: String)
    fun selectWallpaper(wallpaperId: String, tab: Tab)

    /**
     * Each subclass fixes its tab: a ringtone uses TAB_RINGTONE and a ValmeVel uses TAB_HOME,
     * while a wallpaper carries the tab the caller passes.
     */
    open class Selection(val tab: Tab)

    class RingtoneSelection(val ringtoneId: String) : Selection(Tab.TAB_RINGTONE)

    class WallpaperSelection(val wallpaperId: String, tab: Tab) : Selection(tab)

    class ValmeVelSelection(val valmeVelId: String) : Selection(Tab.TAB_HOME)
}
