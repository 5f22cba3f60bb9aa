/*
 * Card item view for one ringtone filter. It inflates its layout and exposes the label and card to
 * RingtoneFilterViewImpl. It forwards clicks, filter binding, and attach and detach to a lazily
 * created user-action object. Outside edit mode that object is a RingtoneFilterPresenter built
 * from AppGraph services, which registers its listeners on attach and removes them on detach.
 */
package app.ringtone4

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.di.AppGraph
import app.ringtone3.RingtoneFilter
import com.ralvalor.wallpaper.R

class RingtoneFilterItemView(context: Context) : FrameLayout(context, null, 0) {

    private val root = inflate(context, R.layout.item_ringtone_filter, this)

    internal val label = root.findViewById<TextView>(R.id.categoryNameText)
    internal val card = root.findViewById<CardView>(R.id.categoryCardView)

    /**
     * This is created on first use. In the layout editor an empty action is used, so AppGraph is
     * never touched there; elsewhere AppGraph.current must already be set, because each !! throws
     * when it is null.
     */
    private val userAction: RingtoneFilterUserAction by lazy {
        if (isInEditMode) {
            EmptyRingtoneFilterUserAction()
        } else {
            val view = RingtoneFilterViewImpl(this)
            val adsInterstitialManager = AppGraph.Services.promptController
            val eventManager = AppGraph.Services.wallpaperEventTracker
            val filterHolder = AppGraph.current!!.ringtoneSelectionStore.value
            val filterManager = AppGraph.current!!.ringtoneRepository.value
            val stringManager = AppGraph.Services.localizedStrings
            val themeManager = AppGraph.Services.themeResourcesProvider

            RingtoneFilterPresenter(
                view = view,
                adsInterstitialManager = adsInterstitialManager,
                eventManager = eventManager,
                ringtoneFilterCurrentManager = filterHolder,
                ringtoneRepository = filterManager,
                stringManager = stringManager,
                themeManager = themeManager,
            )
        }
    }

    init {
        card.setOnClickListener {
            // Passing the view itself means the click reaches this item's own presenter.
            onCardClicked(this)
        }
    }

    private fun onCardClicked(item: RingtoneFilterItemView) {
        item.userAction.onClick()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        userAction.onDetachedFromWindow()
    }

    fun setRingtoneFilter(ringtoneFilter: RingtoneFilter) {
        userAction.bindFilter(ringtoneFilter)
    }

}
