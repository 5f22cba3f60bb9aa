package app.network.internet

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.RequiresApi

/**
 * Needs API 23 for ConnectivityManager.activeNetwork, so older devices need LegacyInternetChecker.
 */
@RequiresApi(23)
class ConnectivityInternetChecker(
        private val connectivityManager: ConnectivityManager,
        private val fallbackChecker: LegacyInternetChecker
) : InternetChecker {

    /**
     * Internet connectivity is checked using the active network capabilities,
     * falling back to [fallbackChecker] when the active network or its capabilities are unknown.
     */
    override fun hasInternet(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork

        if (activeNetwork == null) {
            return fallbackChecker.hasInternet()
        }

        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return fallbackChecker.hasInternet()

        // An active network that lacks the internet capability returns false without asking the
        // fallback.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

}
