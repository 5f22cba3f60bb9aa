/*
 * Builds a SurveyChoice from a question id, an answer id, an answer type and a default selection.
 * It pairs this with a ToggleAction that says whether the view toggles its selected state.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.billing2.SurveyChoice;
import app.screen.filter.SolleVikActionFilter;

public final class ToggleComponent extends AbTestResolver {

  public final SurveyChoice content;

  public final ToggleAction action;

  public ToggleComponent(@IdRes int viewId, String questionId, String answerId, SurveyChoice.AnswerType answerType, ToggleAction action, boolean selectedByDefault, SolleVikActionFilter filter) {
    super(viewId, filter);

    // Only the two ids are null-checked here, while answerType and action are passed through
    // unchecked.
    checkNotNull(questionId);
    checkNotNull(answerId);
    this.content = new SurveyChoice(questionId, answerId, answerType, selectedByDefault);

    this.action = action;
  }

  public enum ToggleAction {
    NOTHING, TOGGLE_SELECTED
 }
}
