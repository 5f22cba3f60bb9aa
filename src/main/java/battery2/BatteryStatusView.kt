/*
 * Shows a short-lived dialog that tells the user, by text and icon, whether a battery watch mode
 * was set or unset. The view inflates its layout into itself and gets the mode from the dialog
 * helper before the dialog is shown. Each time it is attached to a window, it recolours its text
 * and card from the current theme.
 */
package battery2

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.di.AppGraph
import app.theme.selection.ThemeResourcesProvider
import com.ralvalor.wallpaper.R

class BatteryStatusView(context: Context) : FrameLayout(context, null, 0) {

    val inflatedView = View.inflate(context, R.layout.experiment_battery_status_watcher, this)

    val cardView = inflatedView.findViewById<CardView>(R.id.linear_layout)
    val textView = inflatedView.findViewById<TextView>(R.id.battery_status_text)
    val imageView = inflatedView.findViewById<ImageView>(R.id.battery_image)

    /**
     * Both when branches cover every WatchMode, so a new constant needs a case in each.
     */
    private fun setValmeVelSetType(type: WatchMode) {
        textView.setText(when (type) {
            WatchMode.SET -> R.string.battery_status_provide
            WatchMode.UNSET -> R.string.battery_status_take
        })
        imageView.setImageResource(when (type) {
            WatchMode.SET -> R.drawable.ic_watcher_battery_set
            WatchMode.UNSET -> R.drawable.ic_watcher_battery_unset
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // This is read on every attach, so the colours follow a theme change made while the view
        // was detached; it throws if AppGraph.current is null.
        val themeResources = (AppGraph.current!!.themeResourcesProvider.value as ThemeResourcesProvider).getCurrentResources()

        textView.setTextColor(ContextCompat.getColor(context, themeResources.textColorRes))
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, themeResources.cardBackgroundColorRes))
    }

    class BatteryStatusDialog {
        companion object {
            fun show(context: Context, watchMode: WatchMode) {
                val v = BatteryStatusView(context)
                val dialog = Dialog(context, R.style.DimCustomDialog)

                v.setValmeVelSetType(watchMode)
                // Android requires the no-title feature to be requested before setContentView and
                // throws otherwise.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setContentView(v)
                dialog.show()

                // The dialog closes itself after 1600 ms; back or an outside touch can close it
                // sooner.
                v.postDelayed({ dialog.dismiss() }, 1600)
            }
        }
    }

    companion object {
        const val initialValue = 0
    }
}
