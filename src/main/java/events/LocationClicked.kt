package events

/**
 * The "location_clicked" property of profile_theme_clicked: the theme entry itself or the mode
 * chosen in it.
 */
enum class LocationClicked(val value: String) {
    THEME("theme"),
    LIGHT_MODE("light_mode"),
    DARK_MODE("dark_mode"),
    SYSTEM_MODE("system_mode")
}
