/*
 * Turns each user-satisfaction event into a fixed event name plus a JSON object string, and passes
 * both to FeedbackListener.onFeedbackSubmitted. Each call builds a new JSONObject, so no state is
 * kept between calls.
 */
package solvoza

import dislike.FeedbackListener
import org.json.JSONArray
import org.json.JSONObject

class SolvoZaLoggerImpl(private val eventDelegate: FeedbackListener) : SolvoZaLogger {

    override fun logWriteAReview() {
        val details = JSONObject()
        details.put("source", "write-a-review")
        val value = details.toString()
        eventDelegate.onFeedbackSubmitted(
            "user_satisfaction_write_a_review",
            value
        )
    }

    override fun logWhatsWrongFeedback(freeText: String?, reasons: List<String>) {
        val details = JSONObject()

        val reasonList = JSONArray()
        // Reasons keep their order, and an empty list still writes an empty reasons array.
        for (reason: String in reasons) {
            reasonList.put(reason)
        }
        details.put("reasons", reasonList)

        // A null freeText leaves the key out instead of writing a null value.
        if (freeText != null) {
            details.put("free_text", freeText)
        }

        val value = details.toString()

        eventDelegate.onFeedbackSubmitted(
            "user_satisfaction_whats_wrong_feedback",
            value
        )
    }

    override fun logPopupDismissed(source: String?, selectedReview: String?) {
        val details = JSONObject()
        // A null source leaves no reason key, because JSONObject.put with a null value removes the
        // mapping.
        details.put("reason", source)

        // A null, empty or whitespace-only selection is left out, so " " writes no
        // satisfaction_level.
        if (!selectedReview.isNullOrBlank()) {
            details.put("satisfaction_level", selectedReview)
        }

        val value = details.toString()

        eventDelegate.onFeedbackSubmitted(
            "user_satisfaction_popup_dismissed",
            value
        )
    }

    override fun logPopupDisplayed(source: String) {
        val details = JSONObject()
        details.put("source", source)

        val value = details.toString()

        eventDelegate.onFeedbackSubmitted(
            "user_satisfaction_popup_displayed",
            value
        )
    }
}
