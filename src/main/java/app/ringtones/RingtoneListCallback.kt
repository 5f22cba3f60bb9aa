/*
 * Receives the built list of ringtone selections for display.
 */
package app.ringtones

interface RingtoneListCallback {

    public fun setRingtones(ringtones: ArrayList<Any>)
}
