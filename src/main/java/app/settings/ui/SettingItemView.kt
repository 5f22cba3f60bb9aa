/*
 * Custom row that inflates the setting item layout and wires its click area and switch to a
 * SettingAction. The action is built lazily on first use: a NoOpSettingAction in edit mode,
 * otherwise a SettingPresenter made from AppGraph's theme and vibration providers, with a
 * SettingViewUpdater that points back at this view. Window attach and detach are forwarded to the
 * action, and the companion functions turn clicks into toggle and switch changes into setEnabled.
 */
package app.settings.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import app.di.AppGraph
import feedback.ClickDispatcher
import app.lazy.LazyFactory
import com.ralvalor.wallpaper.R

class SettingItemView(
    context: Context
) : FrameLayout(context, null, 0) {
    /**
     * inflate with this as parent attaches the layout and returns this view, so the lookups below
     * search the inflated children.
     */
    val root: View =
        inflate(context, R.layout.setting_item_v2, this)

    val card: CardView =
        root.findViewById(R.id.setting_item_card)

    val clickArea: View =
        root.findViewById(R.id.setting_item_click)

    val title: TextView =
        root.findViewById(R.id.setting_item_text)

    val toggle: SwitchCompat =
        root.findViewById(R.id.setting_item_toggle)

    /**
     * Kept in a field so SettingViewUpdater can put the same listener back after it sets the
     * switch silently.
     */
    val checkListener = ToggleListener(
        this
    )

    /**
     * Deferred so AppGraph is not touched until the action is first needed; outside edit mode
     * AppGraph.instance must be set by then.
     */
    private val userActionLazy = LazyFactory.create {
        val inEditMode = isInEditMode

        if (inEditMode) NoOpSettingAction()
        else {
            val presenter = SettingViewUpdater(
                view = this
            )
            SettingPresenter(
                view = presenter,
                themeManager = AppGraph.instance!!.themeResourcesProvider.value,
                vibrationManager = AppGraph.instance!!.vibrationSettings.value
            )
        }
    }

    init {
        clickArea.setOnClickListener(
            ClickDispatcher(
                this,
                5
            )
        )
        toggle.setOnCheckedChangeListener(
            checkListener
        )
    }

    private val userAction: SettingAction
        get() = userActionLazy.value

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    companion object {
        /**
         * Inverts the setting through the action; in edit mode nothing happens.
         */
        fun onClick(view: SettingItemView) {
            view.userAction.toggle()
        }

        @JvmStatic
        fun onCheckedChanged(view: SettingItemView, checked: Boolean) {
            view.userAction.setEnabled(checked)
        }

    }
}
