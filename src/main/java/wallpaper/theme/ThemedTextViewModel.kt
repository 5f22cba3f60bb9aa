package wallpaper.theme

/**
 * List row of a themed text (ThemedAdapterDelegate); it carries no data.
 */
class ThemedTextViewModel
