package feedback2

/**
 * The user's answers to the feedback kit, kept across launches (UserFeedbackPreferences).
 */
interface FeedbackPreferences {
    val isDontAskAgain: Boolean
    fun setDontAskAgain()
}
