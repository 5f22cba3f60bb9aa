/*
 * Builds the ExperienceLifecycle for a HomeFirstExperienceView when invoked: a no-op in edit mode,
 * otherwise a presenter wired to the view and two app-graph objects.
 */
package homefirst

import app.di.AppGraph
import com.ralvalor.wallpaper.home_first_experience_view.HomeFirstExperienceView

internal class ViewFactory(private val view: HomeFirstExperienceView) : () -> ExperienceLifecycle {
    override fun invoke(): ExperienceLifecycle = when {
        view.isInEditMode -> NoOpExperienceListener()
        else -> {
            val experienceView = ExperienceViewImpl(view)
            // AppGraph.instance must already be set here, or the !! throws NullPointerException.
            val value = AppGraph.instance!!.onBoardingState.value
            val value1 = AppGraph.instance!!.onBoardingFeature.value
            HomeFirstExperiencePresenter(experienceView, value, value1)
        }
    }
}
