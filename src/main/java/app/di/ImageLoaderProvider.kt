package app.di

import errors.IllegalStateHandler
import errors2.ErrorForwarder
import reporting.ErrorReporter

/**
 * Failures and retries of the graph's services, forwarded to the error reporter.
 */
object ImageLoaderProvider : () -> IllegalStateHandler {
    override fun invoke(): IllegalStateHandler = ErrorForwarder(ErrorReporter.instance)
}
