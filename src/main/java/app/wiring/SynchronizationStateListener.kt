/*
 * On each session change, reports status 3 to the owner, but only when the manager's
 * connectionState equals 3. Any other state is ignored.
 */
package app.wiring

import app.billing2.BillingSession

internal class SynchronizationStateListener(
    private val synchronizationManager: BillingSession,
    private val owner: ScreenSyncInitializer
) : BillingSession.SessionListener {
    override fun onSessionChanged() {
        if (synchronizationManager.connectionState == 3) {
            owner.updateStatus(3)
        }
    }
}
