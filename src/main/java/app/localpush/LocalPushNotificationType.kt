/*
 * Lists the local push kinds. Each has a persisted key, a multiplier for the scheduling delay
 * unit, and a variant, where 1 marks the default offers that are scheduled together.
 */
package app.localpush

enum class LocalPushNotificationType(val key: String, val dayDelay: Int, val variant: Int) {
    D1_OFFER("local_push_notification_offer_d1", 1, 1),
    D3_OFFER("local_push_notification_offer_d3", 3, 1),
    D7_OFFER("local_push_notification_offer_d7", 7, 1),
    D7_RE_ENGAGEMENT("local_push_notification_re_engagement_d7", 7, 2),
    D14_OFFER("local_push_notification_offer_d14", 14, 1),
    D30_OFFER("local_push_notification_offer_d30", 30, 1)
}
