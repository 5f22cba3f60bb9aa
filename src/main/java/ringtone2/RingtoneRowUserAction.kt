/*
 * Actions a RingtoneRowView forwards to its presenter: binding, attach and detach, and three tap
 * handlers.
 */
package ringtone2

import android.app.Activity

interface RingtoneRowUserAction {

    fun setRowViewModel(ringtoneRowViewModel: RingtoneRowViewModel)

    fun onPlayStateChanged()

    fun onDismissed()

    fun onAttachedToWindow()

    fun onRowClicked(activity: Activity)

    fun onDetachedFromWindow()

}
