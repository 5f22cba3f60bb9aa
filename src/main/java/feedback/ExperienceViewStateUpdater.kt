/*
 * Applies presenter output to an `ExperienceView`. A theme sets both text views to the theme's
 * on-surface colour. A rating of 0, 1 or 2 highlights one of the three reaction buttons and
 * records the chosen reaction on the view.
 */
package feedback

import androidx.core.content.ContextCompat
import com.ralvalor.sdk.userfeedback.internal.experience.ExperienceView
import dislike.Theme

class ExperienceViewStateUpdater(private val experienceView: ExperienceView) : ExperienceStateListener {

    override fun applyTheme(theme: Theme) {
        // Resolves the colour resource against the view's own context, so the result follows that
        // context's configuration.
        experienceView.primaryTextView.setTextColor(
            ContextCompat.getColor(experienceView.context, theme.onSurfaceColorRes)
        )
        experienceView.secondaryTextView.setTextColor(
            ContextCompat.getColor(experienceView.context, theme.onSurfaceColorRes)
        )
    }

    override fun showRating(rating: Int) {
        // The selected button gets alpha 1.0 and the other two get 0.2. Any value outside 0 to 2
        // leaves the view unchanged.
        when (rating) {
            0 -> {
                experienceView.negativeButton.let {
                    it.alpha = 1.0f
                }
                experienceView.neutralButton.let {
                    it.alpha = 0.2f
                }
                experienceView.positiveButton.let {
                    it.alpha = 0.2f
                }
                // Ratings 0 and 1 both leave `reacted` false, so only a good rating marks the view
                // as reacted.
                experienceView.selectedReaction = "bad"
                experienceView.reacted = false
            }

            1 -> {
                experienceView.negativeButton.let {
                    it.alpha = 0.2f
                }
                experienceView.neutralButton.let {
                    it.alpha = 1.0f
                }
                experienceView.positiveButton.let {
                    it.alpha = 0.2f
                }
                experienceView.selectedReaction = "neutral"
                experienceView.reacted = false
            }

            2 -> {
                experienceView.negativeButton.let {
                    it.alpha = 0.2f
                }
                experienceView.neutralButton.let {
                    it.alpha = 0.2f
                }
                experienceView.positiveButton.let {
                    it.alpha = 1.0f
                }
                experienceView.selectedReaction = "good"
                // Only rating 2 sets `reacted` to true.
                experienceView.reacted = true
            }
        }
    }
}
