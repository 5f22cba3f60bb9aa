/*
 * Does nothing for every row action; RingtoneRowView uses it in edit mode so layout previews never
 * touch AppGraph services.
 */
package ringtone2

import android.app.Activity

class EmptyRingtoneRowPresenter : RingtoneRowUserAction {

    override fun onAttachedToWindow() {}

    override fun onDismissed() {}

    override fun onPlayStateChanged() {}

    override fun onDetachedFromWindow() {}

    override fun onRowClicked(activity: Activity) {}

    override fun setRowViewModel(ringtoneRowViewModel: RingtoneRowViewModel) {}
}
