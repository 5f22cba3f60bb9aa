package themecolor

/**
 * Marks the themed header row at the top of a list; ThemeColorAdapter draws it as a ThemeColorView.
 */
class ThemeColorHeader
