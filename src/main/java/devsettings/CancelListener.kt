package devsettings

import android.content.DialogInterface

/**
 * Cancel button of the password dialog: closes it without asking the presenter.
 */
class CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.cancel()
    }
}
