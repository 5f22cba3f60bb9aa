package dislike

/**
 * The feedback callback.
 */
interface FeedbackListener {
    /**
     * Called when the feedback is submitted.
     *
     * @param reason the text reason the user submitted.
     * @param comment the comment the user submitted.
     */
    fun onFeedbackSubmitted(reason: String, comment: String)
}
