/*
 * Passes every IllegalStateException to the error reporter, treating a failure and a retry the
 * same way.
 */
package errors2

import errors.IllegalStateHandler
import reporting.ErrorReporter

class ErrorForwarder(val delegate: ErrorReporter) : IllegalStateHandler {
    override fun onFailure(e: IllegalStateException) {
        delegate.report(e)
    }

    override fun onRetry(e: IllegalStateException) {
        delegate.report(e)
    }
}
