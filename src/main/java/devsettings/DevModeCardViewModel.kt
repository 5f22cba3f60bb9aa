package devsettings

/**
 * Profile list row of the version card that unlocks dev mode (DevModeCardDelegate); it carries no data.
 */
class DevModeCardViewModel
