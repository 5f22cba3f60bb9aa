/*
 * Shows a themed card whose label names a ringtone set type. setRingtoneSetType can change the
 * label at any time. The text and card colors are read from the app's current theme resources each
 * time the view is attached to a window.
 */
package ui.ringtone

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.di.AppGraph
import ringtone.file.RingtoneSetType
import com.ralvalor.wallpaper.R

class RingtoneSetTypeView @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

  private val rootView = View.inflate(context, R.layout.ringtone_set_type, this)
  private val cardView = rootView.findViewById<CardView>(R.id.ringtoneSetTypeCard)
  private val label = rootView.findViewById<TextView>(R.id.ringtoneSetTypeLabel)

  fun setRingtoneSetType(ringtoneSetType: RingtoneSetType) {
    // The when is an expression over the enum, so it must cover every case, and a new
    // RingtoneSetType won't compile until it gets a string here.
    val textResId = when (ringtoneSetType) {
      RingtoneSetType.RINGTONE -> R.string.ringtone_set_type_default
      RingtoneSetType.NOTIFICATION -> R.string.ringtone_set_type_notification
      RingtoneSetType.ALARM -> R.string.ringtone_set_type_alarm
    }
    label.setText(textResId)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val theme = AppGraph.instance!!.themeResourcesProvider.value.currentResources
    label.setTextColor(ContextCompat.getColor(context, theme.textColor))
    cardView.setCardBackgroundColor(ContextCompat.getColor(context, theme.cardBackground))
  }
}
