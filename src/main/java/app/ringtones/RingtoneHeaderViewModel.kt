package app.ringtones

/**
 * The row of category filter chips at the top of the ringtone list.
 */
class RingtoneHeaderViewModel
