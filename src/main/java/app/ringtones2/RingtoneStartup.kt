/*
 * Starts the ringtone repository when this view model is activated, and calls updateStatus with 3
 * whenever the repository reports STATE_ERROR.
 */
package app.ringtones2

import status.BaseViewModel

internal class RingtoneStartup(
    private val repository: RingtoneRepository,
) : BaseViewModel() {

    override fun onActivated() {
        val listener = object : RingtoneRepository.Listener {
            override fun onStateChanged() {
                val state = repository.state
                if (state == RingtoneRepositoryImpl.STATE_ERROR) {
                    val status = 3
                    updateStatus(status)
                }
            }
        }
        // Registering before initialize means a state change made synchronously inside initialize
        // still reaches the listener.
        repository.addListener(listener)
        repository.initialize()
    }
}
