/*
 * When activated, registers a SynchronizationStateListener on the SolleVik synchronization
 * manager. If the connection state is already 3 it reports status 3 at once; otherwise it calls
 * refreshPurchases. The listener is added before the check, so a later change to state 3 still
 * reaches updateStatus. It then adds a SolleVikReporter to the event dispatcher.
 */
package app.wiring

import app.billing.SolleVikReporter
import app.billing2.BillingSession
import app.eventlog.EventKit
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import status.BaseViewModel

class ScreenSyncInitializer(
    private val eventModule: EventKit
) : BaseViewModel() {
    public override fun onActivated() {
        val synchronizationManager = SolleVik.getSynchronizationManager()
        val synchronizationStateListener: BillingSession.SessionListener =
            SynchronizationStateListener(synchronizationManager, this)
        synchronizationManager.addSessionListener(synchronizationStateListener)
        if (synchronizationManager.connectionState == 3) {
            updateStatus(3)
        } else {
            synchronizationManager.refreshPurchases()
        }
        eventModule.dispatcher.addContributor(SolleVikReporter())
    }
}
