package dislike

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Simple data holder class for the Dislike feedback survey.
 *
 * @property reason the reason of this element
 * @property drawableRes the drawable of this element, -1 when none
 * @property imageType the image type of this element
 * @property eventId the event id of this element
 */
data class DislikeSurveyElement(
    @StringRes val reason: Int,
    @DrawableRes val drawableRes: Int = -1,
    val imageType: Int,
    val eventId: String
)
