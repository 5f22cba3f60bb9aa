/*
 * Adapts a HomeFirstExperienceView to ExperienceView2 by toggling its visibility and starting its
 * percent animator.
 */
package homefirst

import android.view.View
import com.ralvalor.wallpaper.home_first_experience_view.HomeFirstExperienceView

internal class ExperienceViewImpl(private val view: HomeFirstExperienceView) : ExperienceView2 {
    override fun setVisible(isVisible: Boolean) {
        // When hidden, GONE is used, so the view takes no layout space.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showAnimation() {
        view.percentAnimator.startAnimation(
            duration = 1_700
        )
    }
}
