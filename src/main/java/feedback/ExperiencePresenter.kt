/*
 * Forwards rating changes straight to the state listener. When the view attaches, it registers a
 * review callback and applies the current theme. When the view detaches, it removes that same
 * callback.
 */
package feedback

import app.actions.ActionDispatcher
import android.content.Context
import app.review.ReviewController
import theme.ThemeProvider

/**
 * Basic "mvp like" Presenter implementation responsible for adapting the different communication sides
 * of the experience view
 */
class ExperiencePresenter(
    val context: Context,
    val dismissManager: ActionDispatcher,
    val reviewManager: ReviewController,
    private val themeListener: ExperienceStateListener,
    val themeManager: ThemeProvider
) : ExperienceLifecycleListener {
    /**
     * A single instance is kept so that `removeListener` gets the same object that `addListener`
     * registered.
     */
    private val reviewCallback = ReviewRequestCallback(this)

    override fun onRatingChanged(rating: Int) {
        themeListener.showRating(rating)
    }

    override fun onAttachedToWindow() {
        reviewManager.addListener(reviewCallback)
        // The theme is read fresh on each attach, so a theme change while detached shows on the
        // next attach.
        themeListener.applyTheme(themeManager.getTheme())
    }

    override fun onDetachedFromWindow() {
        reviewManager.removeListener(reviewCallback)
    }
}
