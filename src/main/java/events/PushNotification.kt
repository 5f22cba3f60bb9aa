package events

/**
 * The "push_id" property of the local push events, one per LocalPushNotificationType and in the
 * same declaration order (AnalyticsTracker maps them by ordinal).
 */
enum class PushNotification(val value: String) {
    D1_OFFER("d1_offer"),
    D3_OFFER("d3_offer"),
    D7_OFFER("d7_offer"),
    D7_RE_ENGAGEMENT("d7_re_engagement"),
    D14_OFFER("d14_offer"),
    D30_OFFER("d30_offer")
}
