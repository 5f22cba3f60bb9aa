/*
 * On activation, registers an InitCompletionListener with the ads manager and then starts its
 * initialization.
 */
package dorsatia

import status.BaseViewModel

class DorsaTiaTask(val manager: AdsManager) : BaseViewModel() {
    override fun onActivated() {
        val listener = InitCompletionListener(this)
        manager.addListener(listener)
        manager.initialize()
    }
}
