/*
 * Relays each AdsKit initialisation change to every ready listener the manager holds, in insertion
 * order.
 */
package dorsatia

import com.ralvalor.sdk.adskit.AdsKit

class ListenerNotifier(val manager: AdsManagerImpl) : AdsKit.InitialisationListener {
    override fun onChanged() {
        for (listener in manager.readyListeners) {
            listener.onReady()
        }
    }
}
