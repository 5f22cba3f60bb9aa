/*
 * Entry points for prompting the user for feedback, plus the fixed set of screens that can trigger
 * a prompt, each carrying a label string.
 */
package feedback3

interface FeedbackManager {
    fun initialize()

    fun maybeShowFeedback(reason: FeedbackTrigger)

    fun showProfileFeedback()

    enum class FeedbackTrigger(val label: String) {
        PROFILE("profile"),
        FAVORITES("favorites"),
        WELCOME("welcome"),
        GRAVITY("gravity"),
        DISCOVER("discover"),
        BATTERIES("battery"),
        RINGTONES("ringtones")
    }
}
