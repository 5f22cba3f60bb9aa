/*
 * Implements every selector action as an empty body, so the selector view can run in the layout
 * editor without app services.
 */
package app.ringtone.view

import ringtone.file.RingtoneSetType

class NoOpRingtoneSelectorAction : RingtoneSelectorAction {
    override fun selectRingtoneType(ringtoneType: RingtoneSetType) {
        // no-op
    }

    override fun setRingtoneId(ringtoneId: String) {
        // no-op
    }

    override fun onAttachedToWindow() {
        // no-op
    }

    override fun onDetachedFromWindow() {
        // no-op
    }
}
