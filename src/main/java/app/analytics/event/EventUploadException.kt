/*
 * Signals a failed event upload, either by message or by a wrapped IOException.
 */
package app.analytics.event

import java.io.IOException

class EventUploadException : Exception {

    constructor(message: String) : super(message)

    constructor(e: IOException) : super("Network failure", e)
}
