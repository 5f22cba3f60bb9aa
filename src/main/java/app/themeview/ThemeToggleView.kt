/*
 * A card view that offers theme choices. It inflates its layout and wires two buttons straight to
 * selectLight and selectSystem, while the third goes through a ClickDispatcher. It binds its
 * presenter when attached to a window and unbinds it when detached. The presenter paints colors
 * through ThemeViewUpdaterImpl and, after a choice, calls the delegate set with setDelegate.
 */
package app.themeview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import app.di.AppGraph
import feedback.ClickDispatcher
import util.CollectionUtils
import com.ralvalor.wallpaper.R

class ThemeToggleView(context: Context) : FrameLayout(context) {

    /**
     * With this view as root, inflate attaches the layout here and returns this view, so findView
     * searches the inflated children.
     */
    private val rootView = inflate(context, R.layout.theme_selection_view, this)
    internal val colorBar = findView<View>(R.id.color_bar)
    private val primaryButton = findView<View>(R.id.primary_button)
    internal val titleText = findView<TextView>(R.id.theme_title)
    private val secondaryButton = findView<View>(R.id.secondary_button)
    internal val subtitleText = findView<TextView>(R.id.detail_text)
    private val actionButton = findView<View>(R.id.action_button)
    internal val footerText = findView<TextView>(R.id.caption_text)
    /**
     * In edit mode the presenter is a CollectionUtils, so AppGraph is not read there; otherwise
     * AppGraph.instance must be set before construction.
     */
    internal val presenter: ThemePresenter = if (isInEditMode) CollectionUtils()
    else ThemePresenterImpl(
        viewUpdater = ThemeViewUpdaterImpl(this),
        eventManager = AppGraph.instance!!.wallpaperEventTracker.value,
        themeManager = AppGraph.instance!!.themeResourcesProvider.value,
        themeSelectionManager = AppGraph.instance!!.themeStore.value
    )
    /**
     * ThemeViewUpdaterImpl calls this after a theme choice; while it is null, choices reach no
     * delegate.
     */
    internal var delegate: Listener? = null

    init {
        val colorView = findView<View>(R.id.container_view) as CardView
        colorView.run {
            // Both dimensions are read as whole pixels and then widened to the floats CardView
            // expects.
            radius = resources.getDimensionPixelSize(R.dimen.notif_radius).toFloat()
            cardElevation = resources.getDimensionPixelSize(R.dimen.notification_elevation).toFloat()
        }
        primaryButton.setOnClickListener { presenter.selectLight() }
        secondaryButton.setOnClickListener(ClickDispatcher(this, 4))
        actionButton.setOnClickListener { presenter.selectSystem() }
    }

    /** Dumb delegate gets the click from presenter. */
    interface Listener {
        fun onThemeClicked()
    }

    fun <T : View> findView(@IdRes id: Int): T {
        return rootView.findViewById<T>(id)
    }

    override fun onAttachedToWindow() = run {
        super.onAttachedToWindow()
        // Binding after super and unbinding before super keeps the theme listener registered only
        // while the view is attached.
        presenter.bind()
    }

    override fun onDetachedFromWindow() = run {
        presenter.unbind()
        super.onDetachedFromWindow()
    }

    fun setDelegate(delegate: Listener) {
        this.delegate = delegate
    }

    companion object {
        const val UNSET = 0
    }
}
