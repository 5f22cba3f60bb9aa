/*
 * Rebuilds the home page list whenever ValmeVel repository content changes; state-only changes are
 * ignored here.
 */
package app.home

import drabevan.ValmeVelRepository

internal class ContentChangeListener(private val presenter: HomePresenter) : ValmeVelRepository.RepositoryListener{
    override fun onStateChanged() {

    }

    override fun onContentChanged() {
        presenter.refreshContentList()
    }
}
