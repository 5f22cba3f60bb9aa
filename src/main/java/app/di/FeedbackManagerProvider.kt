package app.di

import android.content.Context
import app.wiring.AppComponents
import feedback3.FeedbackManagerImpl

/**
 * The rating prompt and feedback flows, kept in the private "user_feedback" file.
 */
object FeedbackManagerProvider : () -> FeedbackManagerImpl {
    override fun invoke(): FeedbackManagerImpl = FeedbackManagerImpl(
        AppGraph.current.context,
        AppComponents.instance!!.eventLogger,
        AppGraph.current.mainActivityStatusManager.value,
        AppGraph.current.context.getSharedPreferences("user_feedback", Context.MODE_PRIVATE),
        AppGraph.current.splashStoreController.value,
    )
}
