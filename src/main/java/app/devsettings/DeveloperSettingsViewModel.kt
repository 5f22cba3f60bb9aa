package app.devsettings

/**
 * Profile list row of the developer tools (DeveloperSettingsAdapter); it carries no data.
 */
class DeveloperSettingsViewModel
