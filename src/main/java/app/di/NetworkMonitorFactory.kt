/*
 * Picks an InternetChecker for the running Android version, sharing one ConnectivityManager taken
 * from AppGraph's context.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.network.internet.ConnectivityInternetChecker
import app.network.internet.InternetChecker
import app.network.internet.LegacyInternetChecker

internal object NetworkMonitorFactory : () -> InternetChecker {
    override fun invoke(): InternetChecker {
        val connectivityManager = AppGraph.instance!!.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val legacyChecker = LegacyInternetChecker(connectivityManager)
        // The legacy checker is built for every version; from API 23 it is wrapped by
        // ConnectivityInternetChecker, and below 23 it is returned alone.
        return if (Build.VERSION.SDK_INT >= 23) {
            ConnectivityInternetChecker(connectivityManager, legacyChecker)
        } else {
            legacyChecker
        }
    }
}
