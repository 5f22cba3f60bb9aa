/*
 * Binder that gives the survey's title, counter text and input hint the theme's on-background
 * color, and appends reason item views to the reasons container.
 */
package app.dislike

import androidx.core.content.ContextCompat
import app.dislike2.DislikeItemView
import com.ralvalor.sdk.userfeedback.internal.dislike_survey_view.DislikeSurveyView
import dislike.Theme

internal class DislikeThemeApplier(
  private val view: DislikeSurveyView
) : DislikeViewBinder {

  override fun applyTheme(theme: Theme) {
    view.apply {
      // The color resource is resolved against the view's own context on each call.
      titleView.setTextColor(ContextCompat.getColor(context, theme.onBackgroundColorRes))
      charLimitView.setTextColor(ContextCompat.getColor(context, theme.onBackgroundColorRes))
      freeTextInput.setHintTextColor(ContextCompat.getColor(context, theme.onBackgroundColorRes))
    }
  }

  override fun addItemView(itemView: DislikeItemView) {
    view.reasonsContainer.addView(itemView)
  }
}
