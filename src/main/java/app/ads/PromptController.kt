package app.ads

import androidx.annotation.IntRange

/**
 * Counters and delegates feed a prompt decision. Every Boolean result reports whether a delegate
 * actually prompted.
 */
interface PromptController {

    /**
     * Each condition both decides and shows its prompt. In ReviewPromptManager the first one
     * returning true ends the search, and later ones are not asked.
     */
    interface PromptCondition {

        /**
         * Asks the condition to prompt.
         *
         * @return `true` if it prompted, otherwise `false`.
         */
        fun canPrompt(): Boolean
    }

    /**
     * Set the visit count.
     *
     * @param count The count to be set.
     * @return `true` if a delegate prompted, otherwise `false`.
     */
    fun setVisitCount(@IntRange(from = 0) count: Int): Boolean

    /**
     * Set the session count.
     *
     * @param count The count to be set.
     * @return `true` if a delegate prompted, otherwise `false`.
     */
    fun setSessionCount(@IntRange(from = 0) count: Int): Boolean

    /**
     * Initializes the manager.
     */
    fun initialize()

    /**
     * Adds a delegate.
     *
     * @param delegate The delegate to be added.
     */
    fun addDelegate(delegate: PromptCondition)

    /**
     * Removes a delegate.
     *
     * @param delegate The delegate to be removed.
     */
    fun removeDelegate(delegate: PromptCondition)

    /**
     * Prompts through the delegates once onboarding is complete and enough time has passed since the last prompt.
     *
     * @return `true` if a delegate prompted, otherwise `false`.
     */
    fun shouldPrompt(): Boolean
}
