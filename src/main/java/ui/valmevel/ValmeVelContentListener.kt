/*
 * Rebuilds the presenter's items on each repository content change; state changes are ignored.
 */
package ui.valmevel

import drabevan.ValmeVelRepository

class ValmeVelContentListener(
    private val presenter: ValmeVelPresenter
) : ValmeVelRepository.RepositoryListener {
    override fun onStateChanged() {

    }

    override fun onContentChanged() {
        presenter.refreshItems()
    }
}
