package dislike

/**
 * Receives each reason tap, then the gathered result once the survey finishes.
 */
interface DislikeSurveyListener {
    /**
     * Called once the user clicks on a dislike reason.
     *
     * @param reason the text associated to the reason.
     */
    fun onSurveyElementSelected(reason: String)

    /**
     * Called when the dislike feedback has been gathered from the user.
     *
     * @param handler the handler of the gathered feedback.
     */
    fun onSurveyCompleted(handler: RatingCallback)
}
