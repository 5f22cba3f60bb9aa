package homefirst

import app.di.AppGraph
import com.ralvalor.wallpaper.home_first_experience_view.HomeFirstExperienceView
import kotlin.jvm.internal.Lambda
import app.functions.a_2

internal class ViewFactory(private val view: HomeFirstExperienceView) : Lambda<Any>(0),
    a_2<Any> {
    /**
     * Edit mode returns a no-op so previews skip AppGraph; otherwise AppGraph must be initialized
     * or the !! throws.
     */
    override fun invoke(): Any = when {
        view.isInEditMode -> NoOpExperienceListener()
        else -> {
            val experienceView = ExperienceViewImpl(view)
            val value = AppGraph.instance!!.logger.value
            val value1 = AppGraph.instance!!.onBoardingRepository.value
            HomeFirstExperiencePresenter(experienceView, value, value1)
        }
    }
}
