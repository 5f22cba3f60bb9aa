/*
 * Drawer menu entries; DefaultMenuSource returns all six in this order.
 */
package drawermenu

enum class MenuEntry {
    HOME,
    GRAVITY,
    WALLPAPERS,
    BATTERY_WATCHER,
    RINGTONES,
    PROFILE
}
