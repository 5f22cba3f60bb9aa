package notification

/**
 * Gives the id of the notification channel to post on, creating the channel where needed
 * (DefaultChannelProvider).
 */
interface NotificationChannelManager {
    fun getChannelId(): String
}
