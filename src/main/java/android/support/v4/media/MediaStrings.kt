/*
 * Maps small integer codes to fixed names and back, and joins strings for logging calls to several
 * SDK loggers. The codes start at 1. resultName, themeName and resultConstant throw
 * NullPointerException for any unlisted code, while licenseType, storeName and registrationState
 * return the literal text "null" instead. resultCodeOf reverses resultConstant, so
 * resultCodeOf(resultConstant(2)) gives 2. The object holds no state, so the functions can be
 * called in any order.
 */
package android.support.v4.media

import android.net.Uri

import com.applovin.mediation.MaxAdFormat
import com.google.android.gms.internal.ads.zzez
import com.ironsource.sdk.utils.Logger
import com.mbridge.msdk.foundation.tools.ae_2

import kotlin.jvm.internal.Intrinsics

object MediaStrings {
    @JvmStatic
    fun resultName(result: Int): String = when (result) {
        1 -> "success"
        2 -> "cancel"
        3 -> "error"
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun themeName(theme: Int): String = when (theme) {
        1 -> "theme"
        2 -> "system"
        3 -> "light"
        4 -> "dark"
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun sum(a: Int, b: Int, c: Int, d: Int): Int = a + b + c + d

    @JvmStatic
    fun appendUri(prefix: String, uri: Uri): String = "$prefix$uri"

    @JvmStatic
    fun concat3(a: String, b: String, c: String): String = a + b + c

    @JvmStatic
    fun concat4(a: String, b: String, c: String, d: String): String = "$a$b$c$d"

    /**
     * Returns the builder rather than a String so the caller can keep appending; ("n=", 5, "!")
     * yields a builder holding "n=5!".
     */
    @JvmStatic
    fun appendIntAndString(prefix: String, value: Int, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic
    fun concat5(a: String, b: String, c: String, d: String, e: String): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)

    /**
     * Only zero counts as missing, and the thrown exception names paramName; any other value,
     * negative ones included, passes.
     */
    @JvmStatic
    fun checkNotZero(value: Int, paramName: String) {
        if (value == 0) {
            Intrinsics.throwParameterIsNullNPE(paramName)
        }
    }

    /**
     * Writes into the caller's builder in place and returns nothing, so the label lands after
     * whatever the builder already holds.
     */
    @JvmStatic
    fun appendFormatLabel(format: MaxAdFormat, builder: StringBuilder, suffix: String) {
        builder.append(format.getLabel())
        builder.append(suffix)
    }

    @JvmStatic
    fun logWithCount(prefix: String, value: Int, message: String) {
        // The message goes to zzez.zzf as the first argument, followed by prefix and value joined;
        // ("count=", 3, m) passes m and "count=3".
        zzez.zzf(message, "$prefix$value")
    }

    @JvmStatic
    fun logWithTag(prefix: String, value: String, tag: String) {
        ae_2.a(tag, "$prefix$value")
    }

    @JvmStatic
    fun logInfo(prefix: String, value: String, suffix: String, tag: String) {
        Logger.i(tag, "$prefix$value$suffix")
    }

    @JvmStatic
    fun resultConstant(result: Int): String = when (result) {
        1 -> "SUCCESS"
        2 -> "CANCEL"
        3 -> "ERROR"
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun licenseType(licenseType: Int): String = when (licenseType) {
        1 -> "FREE"
        2 -> "FULL_VERSION_REQUIRED"
        3 -> "FULL_VERSION_OR_REWARD_AD_REQUIRED"
        else -> "null"
    }

    @JvmStatic
    fun storeName(store: Int): String = when (store) {
        1 -> "GOOGLE"
        2 -> "HUAWEI"
        else -> "null"
    }

    @JvmStatic
    fun registrationState(state: Int): String = when (state) {
        1 -> "ATTEMPT_MIGRATION"
        2 -> "NOT_GENERATED"
        3 -> "UNREGISTERED"
        4 -> "REGISTERED"
        5 -> "REGISTER_ERROR"
        else -> "null"
    }

    /**
     * Null is rejected first with its own message. Matching is exact and case-sensitive, so
     * "success" falls through to IllegalArgumentException.
     */
    @JvmStatic
    fun resultCodeOf(name: String?): Int {
        if (name == null) {
            throw NullPointerException("Name is null")
        }
        return when (name) {
            "SUCCESS" -> 1
            "CANCEL" -> 2
            "ERROR" -> 3
            else -> throw IllegalArgumentException("No enum constant com.facebook.login.LoginClient.Result.Code.$name")
        }
    }
}
