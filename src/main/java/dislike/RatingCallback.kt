package dislike

/**
 * The rating callback.
 */
interface RatingCallback {
    /**
     * Called on each rating action.
     */
    fun onRatingAction(action: RatingAction)

    /**
     * Describes the actions that can be executed from the rating's dialog.
     */
    enum class RatingAction {
        /** The user left negative feedback. */
        BAD_FEEDBACK_GIVEN,

        /** The user chose the "Don't ask again" button. */
        DONT_ASK_AGAIN,

        /** The user left positive feedback. */
        GOOD_FEEDBACK_GIVEN,

        /** The user gave positive feedback and asked to be redirected to the store. */
        GOOD_FEEDBACK_GIVEN_WITH_TRY_STORE_REVIEW,

        /** The dialog was dismissed manually. */
        MANUAL_DISMISS,

        /** The user chose the "Remind me later" button. */
        REMIND_ME_LATER,

        /** The user gave positive feedback and asked to be reminded later. */
        REMIND_ME_LATER_GOOD_FEEDBACK
    }
}
