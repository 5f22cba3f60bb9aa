package events

/**
 * The navbar section as reported in the "section" property of navbar_clicked.
 */
enum class Tab(val value: String) {
    HOME("home"),
    GRAVITY("gravity"),
    WALLPAPERS("wallpapers"),
    RINGTONES("ringtones"),
    PROFILE("profile"),
    BATTERY_WATCHER("battery_watcher")
}
