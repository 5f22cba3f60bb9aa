/*
 * Builds a new LocalPushNotificationDisplayer per call from the app context and four shared
 * AppGraph values: the theme colors, event tracker, channel manager and localized strings.
 */
package app.di

import app.localpush.LocalPushNotificationDisplayer

object LocalPushNotificationDisplayerProvider : () -> LocalPushNotificationDisplayer {
    override fun invoke(): LocalPushNotificationDisplayer = LocalPushNotificationDisplayer(
        AppGraph.current.themeColorProvider.value,
        AppGraph.current.context,
        AppGraph.current.wallpaperEventTracker.value,
        AppGraph.current.notificationChannelManager.value,
        AppGraph.current.localizedStrings.value,
    )
}
