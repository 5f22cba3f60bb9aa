package themecolor

/**
 * List row of the themed header (ThemeColorAdapter); it carries no data.
 */
class ThemeColorHeader
