/*
 * Sets the manager's storeReady flag once the store controller reports that it is ready, and never
 * sets it back to false.
 */
package feedback3

import splashstore.SplashStoreController

class StoreReadyListener(private val manager: FeedbackManagerImpl) :
    SplashStoreController.Listener {

    override fun onChanged() {
        if (manager.splashStoreStrategyManager.isReady()) {
            manager.storeReady = true
        }
    }
}
