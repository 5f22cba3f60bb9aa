/*
 * Carries out selector UI calls on a RingtoneSelectorView: dismissal goes to its bound delegate,
 * color resources are applied to the card and labels, and a short-lived dialog shows the set type.
 */
package app.ringtone.view

import android.app.Dialog
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ringtone.file.RingtoneSetType
import ui.ringtone.RingtoneSetTypeView
import com.ralvalor.wallpaper.R

internal class RingtoneSelectorUiImpl(
    private val selector: RingtoneSelectorView
) : RingtoneSelectorUi {

    override fun dismissPicker() {
        // Throws if bindDelegate was never called on the view.
        selector.delegate!!.onDismiss()
    }

    override fun tintLabels(@ColorRes colorRes: Int) {
        // The argument is a resource id, resolved to a color against the view's context.
        val tint = ContextCompat.getColor(selector.context, colorRes)
        selector.typeLabels.forEach { (_, label) ->
            label.setTextColor(tint)
        }
    }

    override fun tintBackground(@ColorRes colorRes: Int) {
        val tint = ContextCompat.getColor(selector.context, colorRes)
        selector.card.setBackgroundColor(tint)
    }

    override fun showRingtoneTypeDialog(ringtoneType: RingtoneSetType) {
        val view = RingtoneSetTypeView(selector.context).apply {
            setRingtoneSetType(ringtoneType)
        }
        Dialog(selector.context, R.style.NoWindowAnimation).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setContentView(view)
            show()
        }.also {
            // Closes the dialog 1600 ms later through the content view; tapping outside or
            // pressing back closes it sooner.
            view.postDelayed({ it.dismiss() }, 1600)
        }
    }
}
