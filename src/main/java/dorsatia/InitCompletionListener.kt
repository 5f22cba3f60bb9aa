/*
 * On each ads-manager change, sets the owning task's status to 3 when the manager reports 5.
 */
package dorsatia

class InitCompletionListener(
    val manager: DorsaTiaTask
) : AdsManager.ReadyListener {
    override fun onReady() {
        // Status 5: mediation is initializing
        if (manager.manager.status == 5) {
            manager.updateStatus(3)
        }
    }
}
