/*
 * Kinds of action the home action button can display.
 */
package app.home

enum class HomeActionType {
    SET_WALLPAPER,
    SET_BATTERY_WATCHER,
    UNSET_BATTERY_WATCHER,
    /**
     * HomeViewAdapter draws DOWNLOAD the same way as SET_WALLPAPER.
     */
    DOWNLOAD
}
