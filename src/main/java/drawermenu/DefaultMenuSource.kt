/*
 * Returns a new list on every call with all six MenuEntry values in declaration order, so a caller
 * can change it without affecting later calls.
 */
package drawermenu

class DefaultMenuSource : MenuSource {

    private val items = ArrayList<MenuEntry>()

    override fun getItems(): ArrayList<MenuEntry> {
        val list = ArrayList<MenuEntry>()
        list.add(MenuEntry.HOME)
        list.add(MenuEntry.GRAVITY)
        list.add(MenuEntry.WALLPAPERS)
        list.add(MenuEntry.BATTERY_WATCHER)
        list.add(MenuEntry.RINGTONES)
        list.add(MenuEntry.PROFILE)
        return list
    }
}
