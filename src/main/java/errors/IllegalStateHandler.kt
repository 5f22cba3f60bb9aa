/*
 * Declares callbacks for retrying or failing after an IllegalStateException.
 */
package errors

interface IllegalStateHandler {
    fun onRetry(exception: IllegalStateException)
    fun onFailure(exception: IllegalStateException)
}
