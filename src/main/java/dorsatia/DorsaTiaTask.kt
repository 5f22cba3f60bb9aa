package dorsatia

import startup.StartupStep

class DorsaTiaTask(val manager: AdsManager) : StartupStep() {
    override fun onActivated() {
        val listener = InitCompletionListener(this)
        // Registered before initialize so no early status change is missed.
        manager.addListener(listener)
        manager.initialize()
    }
}
