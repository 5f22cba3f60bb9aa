package feedback2

import android.content.Context
import android.content.SharedPreferences

/**
 * Handles user feedback preference actions.
 */
class UserFeedbackPreferences(private val context: Context) : FeedbackPreferences {
    /**
     * Mode 0 is Context.MODE_PRIVATE; the file and key names must stay the same or stored answers
     * are lost.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("user.feedback.preferences", 0)

    /**
     * Determines whether or not the user wants to be asked again for feedback.
     *
     * @return whether or not the user wants to be asked again for feedback.
     */
    override val isDontAskAgain: Boolean
        get() = preferences.getBoolean("dont.ask.again", false)

    /**
     * Update the user feedback preference.
     */
    override fun setDontAskAgain() {
        // The flag is only ever set to true here; apply writes asynchronously.
        preferences.edit().putBoolean("dont.ask.again", true).apply()
    }
}
