package app.theme.preview

/**
 * Profile list row of the theme preview (ThemePreviewDelegate); it carries no data.
 */
class ThemePreviewViewModel
