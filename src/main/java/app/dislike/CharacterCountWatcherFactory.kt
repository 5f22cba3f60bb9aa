/*
 * Function object that builds a new character counter watcher for the given survey view on each
 * call.
 */
package app.dislike

import com.ralvalor.sdk.userfeedback.internal.dislike_survey_view.DislikeSurveyView

internal class CharacterCountWatcherFactory(private val view: DislikeSurveyView) : () -> CharacterCountWatcher {

  override fun invoke(): CharacterCountWatcher {
    return CharacterCountWatcher(view)
  }
}
