/*
 * Exception types for this file kit, with NetworkException as a subtype so callers can catch
 * network failures separately or catch all of them through the base type.
 */
package com.ralvalor.sdk.fileskit

import androidx.annotation.Keep

@Keep
open class FileKitException (
    message: String,
    cause: Throwable? = null
) : Exception(message, cause) {
    @Keep
    class NetworkException(
        message: String,
        cause: Throwable? = null
    ): FileKitException(message, cause)
}
