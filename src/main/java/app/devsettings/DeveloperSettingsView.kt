/*
 * Card view that inflates the developer settings layout and keeps references to its rows and
 * texts. It forwards row taps and attach/detach events to a DeveloperSettingsUserAction. That
 * action is created lazily by DeveloperSettingsFactory on first use, which is the first click or
 * onAttachedToWindow, so building the view touches no services. Colors and visibility are set from
 * outside by DeveloperSettingsViewUpdater, which reads the internal fields.
 */
package app.devsettings

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import com.ralvalor.wallpaper.R

class DeveloperSettingsView constructor(context: Context) : FrameLayout(context, null, 0) {
    /**
     * With this view as the root, inflate attaches the layout to this FrameLayout and returns this
     * view, so later lookups search the inflated children.
     */
    private val container = inflate(context, R.layout.partial_developer_settings, this)
    internal val cardView: CardView = findChildView(R.id.cardView)
    internal val titleText: TextView = findChildView(R.id.txt_title)
    internal val localPushText: TextView = findChildView(R.id.txt_local_push)
    internal val descriptionText: TextView = findChildView(R.id.txt_description)
    internal val displayText: TextView = findChildView(R.id.txt_display)
    internal val subtitleText: TextView = findChildView(R.id.txt_subtitle)
    internal val offerText: TextView = findChildView(R.id.txt_offer)
    internal val localPushRow: View = findChildView(R.id.row_local_push)
    internal val offerRow: View = findChildView(R.id.row_offer)
    internal val installationIdRow: View = findChildView(R.id.row_installation_id)
    internal val installationIdText: TextView = findChildView(R.id.txt_installation_id)
    internal val lockAdModalRow: View = findChildView(R.id.row_lock_ad_modal)
    internal val lockAdModalText: TextView = findChildView(R.id.txt_lock_ad_modal)
    internal val rewardRow: View = findChildView(R.id.row_reward)
    internal val rewardText: TextView = findChildView(R.id.txt_current_reward)
    /**
     * These two are private, so DeveloperSettingsViewUpdater does not recolor them.
     */
    private val localeText: TextView = findChildView(R.id.txt_locale)
    private val currentIdText: TextView = findChildView(R.id.txt_current_id)
    private val userActionLazy: Lazy<DeveloperSettingsUserAction> = lazy(DeveloperSettingsFactory(this))

    private val userAction: DeveloperSettingsUserAction
        get() = userActionLazy.value

    init {
        descriptionText.setOnClickListener { userAction.onLocalPushDisplayClick() }
        localPushRow.setOnClickListener { userAction.onLocalPushClick() }
        offerRow.setOnClickListener { userAction.onOfferClick() }
        installationIdRow.setOnClickListener { userAction.onCopyInstallationIdClick() }
        lockAdModalRow.setOnClickListener { userAction.onLockAdModalClick() }
        rewardRow.setOnClickListener { userAction.onRewardClick() }
        localeText.setOnClickListener(NoOpClickListener())
        currentIdText.setOnClickListener(NoOpClickListener2())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This call usually creates the presenter, which then registers its listeners and paints
        // the card.
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the presenter's listeners; the presenter stays cached in the lazy for a
        // later reattach.
        userAction.onDetachedFromWindow()
    }

    internal fun <T : View> findChildView(@IdRes viewId: Int): T = container.findViewById<T>(viewId)
}
