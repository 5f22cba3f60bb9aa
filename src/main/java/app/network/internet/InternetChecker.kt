package app.network.internet

/**
 * Lets callers check connectivity without depending on a particular platform API.
 */
interface InternetChecker {
    /**
     * @return true if the device appears to have an internet connection
     */
    fun hasInternet(): Boolean
}
