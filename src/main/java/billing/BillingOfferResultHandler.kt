/*
 * Serves as one of several roles depending on what was stored in target. toJson reads target as a
 * PropertySource and builds a versioned JSON report. It adds device and SDK details from SdkState
 * only while that property is enabled. onActivityResult reads target as a ProxyBillingActivity,
 * forwards the billing response code, logs unsuccessful outcomes and finishes the activity. get
 * reads target as a delegate ResultProvider and refuses a null result. Each path casts target, so
 * it works only when the constructor received the matching type.
 */
package billing

import android.os.Build
import android.os.ResultReceiver

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.internal.play_billing.zzb
import com.ralvalor.sdk.adskit.AdsConfig

import app.billing2.ConfigHolder

import video.wallpaper.ResultProvider

import model.ProvidedValue

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import sdk.SdkState

import telemetry.PropertySource

import util.CollectionUtils

import java.util.UUID

/**
 * Depending on the constructor used, [target] holds a set of signal keys, a [PropertySource],
 * a delegate [ResultProvider] or the object this callback finishes.
 */
class BillingOfferResultHandler : ActivityResultCallback<ActivityResult>, ResultProvider {
    @JvmField
    var target: Any?

    constructor() {
        // No method in this class reads target as a set, so only outside code can use an instance
        // built this way.
        target = CollectionUtils.setOf(
            arrayOf(
                "tkv", "apm", "apor", "apv", "bat", "audt", "bid", "chrgt", "cncdn", "connt",
                "apilvl", "scrnh", "dfs", "lang", "dt", "make", "model", "os", "osv", "osvf", "mem", "sscl", "vol",
                "scrnw", "tai", "imm", "instlr", "chrg", "lat", "tsu", "md", "medv", "ompv", "omv", "owp", "plugin",
                "ptype", "rt", "sdcrd", "sdkv", "simop", "ua", "usid", "gaid", "apky", "auid", "cnst", "gpi", "icc",
                "ltime", "lpm", "carrier", "mcc", "mnc", "sid", "tkgp", "tz", "tzoff", "vpn", "fs", "debug", "ctgp",
                "tca", "tcs", "asid", "stid", "mt", "infp", "eof", "do", "asel", "cte"
            )
        )
    }

    constructor(target: Any?) {
        this.target = target
    }

    constructor(adsConfig: AdsConfig) {
        target = adsConfig
    }

    constructor(configHolder: ConfigHolder?) {
        target = configHolder
    }

    constructor(propertySource: PropertySource?) {
        target = propertySource
    }

    /**
     * Produces {"v":1,"aps":{"t":time,"id":uuid,["di":{...},"s":{...}],"m":[{key:value}]}}, with a
     * fresh timestamp and random id on every call.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val root = JSONObject()
        root.put("v", 1)
        val payload = JSONObject()
        payload.put("t", System.currentTimeMillis())
        payload.put("id", UUID.randomUUID().toString())
        // The device and SDK blocks depend on this check, but the single module entry below is
        // added either way.
        if ((target as PropertySource).property.isEnabled()) {
            val deviceInfo = SdkState.deviceInfo
            val device = JSONObject()
            device.put("os", deviceInfo.os)
            device.put("dp", deviceInfo.dp)
            device.put("ov", Build.VERSION.SDK_INT.toString())
            device.put("dm", Build.MANUFACTURER)
            device.put("md", Build.MODEL)
            // Optional device fields are left out when null rather than written as JSON null, so
            // readers must treat a missing key as absent.
            val pcv = deviceInfo.pcv
            if (pcv != null) {
                device.put("pcv", pcv)
            }
            val pc = deviceInfo.pc
            if (pc != null) {
                device.put("pc", pc)
            }
            val ds = deviceInfo.ds
            if (ds != null) {
                device.put("ds", ds)
            }
            val dt = deviceInfo.dt
            if (dt != null) {
                device.put("dt", dt)
            }
            val ct = deviceInfo.ct
            if (ct != null) {
                device.put("ct", ct)
            }
            payload.put("di", device)
            val sdkInfo = SdkState.sdkInfo
            val sdk = JSONObject()
            val cv = sdkInfo.cv
            if (cv != null) {
                sdk.put("cv", cv)
            }
            payload.put("s", sdk)
        }
        val modules = JSONArray()
        val source = target as PropertySource
        val entry = JSONObject()
        val property = source.property
        entry.put(property.key(), property.value())
        modules.put(entry)
        // JSONObject.put returns the same object, so "m" is attached to payload before payload is
        // nested under "aps".
        root.put("aps", payload.put("m", modules))
        return root
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ProxyBillingActivity
        val data = result.getData()
        val responseCode = zzb.zzc(data, "ProxyBillingActivity")
        val resultReceiver: ResultReceiver? = activity.f
        resultReceiver?.send(responseCode, data?.getExtras())
        // -1 is the platform's RESULT_OK, so a log entry is written when the dialog was not
        // confirmed or billing reported a nonzero code.
        if (result.getResultCode() != -1 || responseCode != 0) {
            zzb.zzl("ProxyBillingActivity", String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s", Integer.valueOf(result.getResultCode()), Integer.valueOf(responseCode)))
        }
        // The activity finishes on every path, after the receiver, when present, has been sent the
        // code and the result extras.
        activity.finish()
    }

    /**
     * Any null from the delegate becomes a NullPointerException here, so callers never receive
     * null.
     */
    override fun get(): Any {
        val value = (target as ResultProvider).get() as ProvidedValue?
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return value
    }
}
