/*
 * When activated, subscribes to the repository and then starts its initialization; subscribing
 * first lets it catch the move to ready state 3, which it reports as status 3.
 */
package drabevan

import status.BaseViewModel

class ValmeVelInitializer(private val repository: ValmeVelRepository) : BaseViewModel() {

    override fun onActivated() {
        repository.addListener(object : ValmeVelRepository.RepositoryListener {
            override fun onStateChanged() {
                if (repository.state == 3) {
                    updateStatus(3)
                }
            }

            override fun onContentChanged() {
                // nothing to do
            }
        })
        repository.initialize()
    }
}
