/*
 * The three theme choices; SYSTEM is used whenever no valid choice is stored.
 */
package app.theme2

enum class ThemeMode {
    LIGHT, DARK, SYSTEM
}
