/*
 * Does nothing on attach; used in layout editor previews.
 */
package app.ringtones

class NoOpRingtoneAttachListener : RingtoneAttachListener {
    override fun onAttachedToWindow() {}
}
