package settings.item

/**
 * Profile list row of the touch setting (SettingsRowDelegate); it carries no data.
 */
class SettingsRowViewModel
