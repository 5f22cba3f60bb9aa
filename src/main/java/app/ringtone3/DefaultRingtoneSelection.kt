/*
 * The single default ringtone filter, used as the store's initial selection.
 */
package app.ringtone3

object DefaultRingtoneSelection : RingtoneFilter()
