/*
 * Picks the survey presenter: the empty presenter in layout edit mode, otherwise the real
 * presenter built from the app-wide dependency container.
 */
package app.dislike

import app.di2.AppDependencies
import com.ralvalor.sdk.userfeedback.internal.dislike_survey_view.DislikeSurveyView

internal class DislikePresenterFactory(private val view: DislikeSurveyView) : () -> DislikePresenter {

  override fun invoke(): DislikePresenter {
    return if (view.isInEditMode()) {
      EmptyDislikePresenter()
    } else {
      // At runtime AppDependencies.instance must already be set, since each !! throws otherwise.
      DislikePresenterImpl(
        view.callbacks,
        AppDependencies.instance!!.context,
        AppDependencies.instance!!.repositoryLazy.value,
        DislikeThemeApplier(view),
        AppDependencies.instance!!.settingsLazy.value
      )
    }
  }
}
