/*
 * Turns each ad lifecycle callback into a flat JSON event and passes it to an event sink. Every
 * handler starts from createBaseEvent, which stamps the app identity and format fields onto the
 * object. It then adds an event_type, the ad format name and the ad unit. Where an ad is present,
 * it also adds the waterfall's per-network responses, the network name and the latency.
 * networkResponsesToJson serialises the waterfall list for all four handlers. Nothing is caught
 * here, so a JSONException from building an event reaches the caller and that event is not
 * tracked.
 */
package norrerio.events

import app.context.BaseConfig
import app.tracking.ads.AdsEventBuffer
import app.tracking.ads.AdsEventSink
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxNetworkResponseInfo
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements the listener by reporting every callback as one event. appConfig supplies the
 * identity fields written by createBaseEvent.
 */
class NorreRioEventReporter(
        adsEventBuffer: AdsEventBuffer,
        private val appConfig: BaseConfig
) : NorreRioEventListener {

    /**
     * Holds the buffer only through its sink type, so this class can do nothing with it but call
     * track.
     */
    private val eventSink: AdsEventSink = adsEventBuffer

    /**
     * Only the revenue event carries a nested value object with revenue and its precision.
     * adUnitId is nullable here alone, and a null value makes org.json drop the ad_unit_id key
     * rather than store null.
     */
    override fun onAdRevenuePaid(adFormat: NorreRioEventListener.AdFormat2, adUnitId: String?, maxAd: MaxAd, impressionData: ILRDEventImpressionDataMediationMax) {
        JSONObject()
                .createBaseEvent()
                .apply {
                    put("event_type", "norrerio_paid")
                    put("ad_type", adFormatName(adFormat))
                    put("ad_unit_id", adUnitId)
                    put("value", JSONObject().apply {
                        put("revenue_precision", impressionData.revenuePrecision)
                        put("revenue", impressionData.revenue)
                    })
                    // Reads the waterfall from the ad without a null check, unlike the failure
                    // handler, which has to guard it.
                    put("network_responses", maxAd.waterfall.networkResponses.networkResponsesToJson())
                    put("network_name", maxAd.networkName)
                    put("latency", maxAd.waterfall.latencyMillis)
                }
                .also { eventSink.track(it) }
    }

    /**
     * No ad exists on failure, so network_name and latency are never written for this event.
     */
    override fun onAdFailedToLoad(adFormat: NorreRioEventListener.AdFormat2, adUnitId: String, error: MaxError) {
        JSONObject()
                .createBaseEvent()
                .apply {
                    put("event_type", "norrerio_failed_to_load")
                    put("ad_type", adFormatName(adFormat))
                    put("ad_unit_id", adUnitId)
                    // The error's waterfall may be null; an empty array is stored instead, so
                    // network_responses is present in every failure event.
                    put("network_responses", error.waterfall?.networkResponses?.networkResponsesToJson() ?: JSONArray())
                }
                .also { eventSink.track(it) }
    }

    /**
     * The impression and load events write the same keys; only event_type tells them apart.
     */
    override fun onAdImpression(adFormat: NorreRioEventListener.AdFormat2, adUnitId: String, maxAd: MaxAd) {
        JSONObject()
                .createBaseEvent()
                .apply {
                    put("event_type", "norrerio_impression")
                    put("ad_type", adFormatName(adFormat))
                    put("ad_unit_id", adUnitId)
                    put("network_responses", maxAd.waterfall.networkResponses.networkResponsesToJson())
                    put("network_name", maxAd.networkName)
                    put("latency", maxAd.waterfall.latencyMillis)
                }
                .also { eventSink.track(it) }
    }

    override fun onAdLoaded(adFormat: NorreRioEventListener.AdFormat2, adUnitId: String, maxAd: MaxAd) {
        JSONObject()
                .createBaseEvent()
                .apply {
                    put("event_type", "norrerio_loaded")
                    put("ad_type", adFormatName(adFormat))
                    put("ad_unit_id", adUnitId)
                    put("network_responses", maxAd.waterfall.networkResponses.networkResponsesToJson())
                    put("network_name", maxAd.networkName)
                    put("latency", maxAd.waterfall.latencyMillis)
                }
                .also { eventSink.track(it) }
    }

    /**
     * Mutates the receiver and returns it so it can head each builder chain. None of its keys
     * collide with the keys the handlers add, so the order of puts does not change the output.
     */
    private fun JSONObject.createBaseEvent(): JSONObject {
        // installation_id is filled from buildTag and app_key from appName, exactly as mapped
        // here.
        put("installation_id", appConfig.buildTag)
        put("app_key", appConfig.appName)
        put("device_type", "android")
        // These literal values are identical in every event this reporter sends.
        put("sdk_version", "5.08.02")
        put("format_version", 1)

        return this
    }

    /**
     * REWARDED maps to "reward", not "rewarded", so a rewarded load is sent with ad_type "reward".
     * The exhaustive when expression stops compiling if a format is added without a mapping.
     */
    private fun adFormatName(adFormat: NorreRioEventListener.AdFormat2): String =
            when (adFormat) {
                NorreRioEventListener.AdFormat2.APP_OPEN -> "app_open"
                NorreRioEventListener.AdFormat2.BANNER -> "banner"
                NorreRioEventListener.AdFormat2.INTERSTITIAL -> "interstitial"
                NorreRioEventListener.AdFormat2.REWARDED -> "reward"
                NorreRioEventListener.AdFormat2.NATIVE -> "native"
            }

    /**
     * Serialises the entries in list order into an array with one object per network response; an
     * empty list gives an empty array.
     */
    private fun List<MaxNetworkResponseInfo>.networkResponsesToJson(): JSONArray =
            JSONArray().apply {
                this@networkResponsesToJson.forEach { maxNetworkResponseInfo ->
                    JSONObject().apply {
                        // Encodes the load state as an integer: null gives -1, not attempted 0,
                        // loaded 1, failed 2. For example, a network that failed gives 2, and its
                        // entry also gets an ad_error object.
                        put("ad_load_state", when(maxNetworkResponseInfo.adLoadState) {
                            null -> -1
                            MaxNetworkResponseInfo.AdLoadState.AD_LOAD_NOT_ATTEMPTED -> 0
                            MaxNetworkResponseInfo.AdLoadState.AD_LOADED -> 1
                            MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD -> 2
                        })
                        put("mediated_network", maxNetworkResponseInfo.mediatedNetwork.let { mn ->
                            JSONObject().apply {
                                put("name", mn.name)
                                put("adapter_class_name", mn.adapterClassName)
                                put("adapter_version", mn.adapterVersion)
                                put("sdk_version", mn.sdkVersion)
                            }
                        })
                        // Copies every credential key with its value into a flat object. put
                        // removes any key whose value is null, so such keys are absent.
                        put("credentials", maxNetworkResponseInfo.credentials.let { cred ->
                            JSONObject().apply {
                                cred.keySet().forEach { k ->
                                    put(k, cred[k])
                                }
                            }
                        })
                        put("latency", maxNetworkResponseInfo.latencyMillis)
                        // Holds the code and message when the entry has an error. When the error
                        // is null, put drops the key, so entries without an error have no ad_error
                        // field.
                        put("ad_error", maxNetworkResponseInfo.error?.let { de ->
                            JSONObject().apply {
                                put("code", de.code)
                                put("message", de.message)
                            }
                        })
                    }
                    .also { put(it) }
                }
            }

}
