/*
 * Inflates the ringtone type picker and wires each type button to a tap handler. It forwards taps,
 * the ringtone id, and attach and detach events to a lazily built action object. In the layout
 * editor that object is a no-op; otherwise it takes the ringtone setter and theme provider from
 * the app graph. Bind a ringtone id before a tap and a dismiss delegate before a successful
 * selection, or selection throws.
 */
package app.ringtone.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import ringtone.file.RingtoneSetType
import app.di.AppGraph
import com.ralvalor.wallpaper.R

internal class RingtoneSelectorView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    interface DismissDelegate {
        fun onDismiss()
    }

    private val root: View = inflate(context, R.layout.view_ringtone_permission, this)
    val card = findView<CardView>(R.id.card_ringtones)

    private val typeViews = mapOf(
        RingtoneSetType.RINGTONE to findView<View>(R.id.button_ringtone),
        RingtoneSetType.ALARM to findView<View>(R.id.button_alarm),
        RingtoneSetType.NOTIFICATION to findView<View>(R.id.button_notifications)
    )

    val typeLabels = mapOf(
        RingtoneSetType.RINGTONE to findView<TextView>(R.id.text_ringtone),
        RingtoneSetType.ALARM to findView<TextView>(R.id.text_alarm),
        RingtoneSetType.NOTIFICATION to findView<TextView>(R.id.text_notification)
    )

    init {
        // Listeners capture only the type, so userAction is not built during construction but on
        // the first tap or attach.
        typeViews.forEach { (type, view) ->
            view.setOnClickListener { onTypeClicked(type) }
        }
    }

    /**
     * Outside edit mode, AppGraph.current must be set when this is first read, or it throws.
     */
    private val userAction by lazy<RingtoneSelectorAction> {
        when {
            isInEditMode -> NoOpRingtoneSelectorAction()
            else -> {
                val ui = RingtoneSelectorUiImpl(this)
                val ringtoneSetManager = AppGraph.current!!.ringtoneSetManager.value
                val themeManager = AppGraph.current!!.themeResourcesProvider.value
                RingtoneSelectorActionImpl(ui, ringtoneSetManager, themeManager)
            }
        }
    }

    internal var delegate: DismissDelegate? = null

    /**
     * The cast to T is unchecked; asking for the wrong view type fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(@IdRes id: Int): T = root.findViewById(id)

    private fun onTypeClicked(ringtoneType: RingtoneSetType) {
        userAction.selectRingtoneType(ringtoneType)
    }

    fun bindRingtoneId(ringtoneId: String) {
        userAction.setRingtoneId(ringtoneId)
    }

    fun bindDelegate(dismissDelegate: DismissDelegate) {
        delegate = dismissDelegate
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
