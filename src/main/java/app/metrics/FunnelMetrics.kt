/*
 * Builds one JSON record for a funnel event from a shared FunnelState, which callers fill in
 * through metrics and setSource before calling toJson. The eventName depends on which event field
 * of the state is set, and the category is always "funnel". A RuntimeException while building is
 * logged and yields null.
 */
package app.metrics

import logging.ErrorLogger
import metricsevent.FunnelState
import metricsevent.PropertySource
import metricsjson.PayloadBuilder
import org.json.JSONObject

internal class FunnelMetrics {
    val metrics : FunnelState = FunnelState(0)

    fun toJson(): JSONObject? {
        try{
            val metricsPayload: JSONObject = PayloadBuilder(PropertySource(metrics)).toJson()
            // The first non-null field wins, in the order fe, ce, be, ie, vce. With both ceEvent
            // and ieEvent set the name is "ce"; with none set it is empty.
            val name = when {
                metrics.feEvent != null -> "fe"
                metrics.ceEvent != null -> "ce"
                metrics.beEvent != null -> "be"
                metrics.ieEvent != null -> "ie"
                metrics.vceEvent != null -> "vce"
                else -> ""
            }

            return JSONObject().apply {
                put("Data", JSONObject().apply {
                    put("eventSource", "aps_android_sdk")
                    put("eventTime", System.currentTimeMillis())
                    put("eventName", name)
                    put("eventCategory", "funnel")
                    put("eventProperties", metricsPayload)
                })
                put("PartitionKey", System.currentTimeMillis())
            }
        } catch (e: RuntimeException) {
            ErrorLogger.log(1, 1, "Error building the perf metrics object from builder", e)
        }
        return null
    }

    fun setSource(source: String?) {
        // A null source leaves any earlier source in place.
        source?.let {
            metrics.source = it
        }
    }
}
