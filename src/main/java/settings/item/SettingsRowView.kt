package settings.item

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import app.di.AppGraph
import com.ralvalor.wallpaper.R

class SettingsRowView(context: Context) : FrameLayout(context, null, 0) {
    val layoutRoot: View = inflate(context, R.layout.settings_row, this)
    val card: CardView = layoutRoot.findViewById(R.id.card)
    val clickArea: View = layoutRoot.findViewById(R.id.click_area)
    val title: TextView = layoutRoot.findViewById(R.id.title)
    val toggle: SwitchCompat = layoutRoot.findViewById(R.id.toggle)

    // Single listener instance, detached and re-attached by RowViewBinder.setChecked
    val toggleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        userAction.onToggleChanged(isChecked)
    }

    /**
     * Built on the first event or attach, not in the constructor.
     */
    private val userAction by lazy {
        if (isInEditMode) {
            // This code will be executed only from the rendering engine, which may not have all its dependencies set.
            NoOpUserAction()
        } else {
            val binder = RowViewBinder(this)
            // These throw if AppGraph.current is unset; edit mode never reaches them.
            val devModeManager = AppGraph.current!!.devModeStore.value
            val themeManager = AppGraph.current!!.themeResourcesProvider.value
            val zendaTraManager = AppGraph.current!!.touchPrefs.value
            SettingsRowPresenter(binder, devModeManager, themeManager, zendaTraManager)
        }
    }

    init {
        // Flips the stored setting, not the switch; the switch follows when ZendaTraListener
        // runs.
        clickArea.setOnClickListener { userAction.onToggleClicked() }
        toggle.setOnCheckedChangeListener(toggleListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter registers its listeners and then applies the current colors and state.
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the store listeners so a detached row stops receiving updates.
        userAction.onDetachedFromWindow()
    }
}
