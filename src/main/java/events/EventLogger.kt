package events

import tracking.AnalyticsClient

/**
 * Holds the analytics client that the product-analytics events are logged through.
 */
class EventLogger(val client: AnalyticsClient)
