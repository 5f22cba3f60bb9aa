/*
 * Reports internet via the deprecated active network info; no active network yields false.
 */
package app.network.internet

import android.net.ConnectivityManager

class LegacyInternetChecker(
        private val connectivityManager: ConnectivityManager
) : InternetChecker {

    @Suppress("DEPRECATION")
    override fun hasInternet(): Boolean = connectivityManager.activeNetworkInfo?.isConnected ?: false

}
