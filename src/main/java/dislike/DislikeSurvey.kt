/*
 * Describes the dislike feedback survey as an ordered list of reason elements, and uses four
 * built-in reasons when no list is passed.
 */
package dislike

import com.ralvalor.wallpaper.R

/**
 * Simple data holder class for the Dislike feedback survey.
 */
data class DislikeSurvey(
    val surveyElements: List<DislikeSurveyElement> = DEFAULT_ELEMENTS
) {
    companion object {
        /**
         * Four reasons in list order, each pairing a string resource with an image type and an
         * event id while keeping the -1 default for drawableRes.
         */
        val DEFAULT_ELEMENTS = listOf(
            DislikeSurveyElement(
                reason = R.string.feedback_not_enough_free_features,
                imageType = 4,
                eventId = "not_enough_free_features"
            ),
            DislikeSurveyElement(
                reason = R.string.feedback_subscription_too_expensive,
                imageType = 3,
                eventId = "subscription_too_expensive"
            ),
            DislikeSurveyElement(
                reason = R.string.feedback_not_working_as_intended,
                imageType = 1,
                eventId = "not_working_as_intended"
            ),
            DislikeSurveyElement(
                reason = R.string.feedback_not_enough_guidance,
                imageType = 5,
                eventId = "not_enough_guidance"
            )
        )
    }
}
