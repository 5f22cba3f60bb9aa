/*
 * Inflates the developer-mode card layout and passes its behaviour to a presenter.
 * DevModePresenterProvider builds the presenter the first time it is read, and the same instance
 * is used after that. Taps on the click area, window attach and window detach all go to that
 * presenter. Attach registers the theme listener and paints the colours; detach unregisters it.
 */
package devsettings

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ralvalor.wallpaper.R

class DevModeCardView(
    context: Context
) : FrameLayout(context) {

    private val rootView: View =
        inflate(context, R.layout.block_dev_mode, this)

    internal val cardView: CardView =
        rootView.findViewById(R.id.dev_mode_block)

    internal val clickTarget: View =
        rootView.findViewById(R.id.click)

    internal val titleView: TextView =
        rootView.findViewById(R.id.title)

    internal val valueView: TextView =
        rootView.findViewById(R.id.txtContent)

    // Lazy initialisé APRÈS l’instanciation de la View
    private val presenterDelegate =
        lazy(DevModePresenterProvider(this))

    /**
     * The provider returns Any, so every read casts. The first read runs the provider and later
     * reads get the same object.
     */
    internal val presenter: DevModePresenter
        get() = presenterDelegate.value as DevModePresenter

    // -------------------------------------------------
    // INIT
    // -------------------------------------------------

    init {
        // Children may draw outside this frame's bounds.
        clipChildren = false

        // Le layout observe le click
        clickTarget.setOnClickListener {
            // If no attach has happened yet, this first tap is what creates the presenter.
            presenter.onTap()
        }
    }

    // -------------------------------------------------
    // LIFECYCLE
    // -------------------------------------------------

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onAttached()
    }

    override fun onDetachedFromWindow() {
        // The presenter is told before the superclass detaches, which is the reverse of the order
        // in onAttachedToWindow.
        presenter.onDetached()
        super.onDetachedFromWindow()
    }
}
