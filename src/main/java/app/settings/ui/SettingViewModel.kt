package app.settings.ui

/**
 * Profile list row of the vibration setting (SettingDelegate); it carries no data.
 */
class SettingViewModel
