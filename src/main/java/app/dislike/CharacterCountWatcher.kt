/*
 * Text watcher that, on each edit, rewrites the survey view's counter label with the characters
 * left and the fixed limit; the before and after callbacks do nothing.
 */
package app.dislike

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import com.ralvalor.sdk.userfeedback.internal.dislike_survey_view.DislikeSurveyView
import com.ralvalor.wallpaper.R

private const val CHAR_LIMIT = 180

class CharacterCountWatcher(
  private val view: DislikeSurveyView
) : TextWatcher {

  override fun beforeTextChanged(charSequence: CharSequence?, index: Int, i1: Int, i2: Int) {
    // ignored
  }

  @SuppressLint("StringFormatMatches")
  override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    view.charLimitView.text = view.context.getString(R.string.dislike_char_limit_placeholder)
    // For example, 30 typed characters give 180 - 30 = 150, and text longer than the limit gives a
    // negative count.
    val leftChars = CHAR_LIMIT - charSequence.length
    view.charLimitView.text = String.format(
      view.context.getString(R.string.dislike_char_limit_placeholder),
      leftChars,
      CHAR_LIMIT
    )
  }

  override fun afterTextChanged(s: Editable?) {
    // ignored
  }
}
