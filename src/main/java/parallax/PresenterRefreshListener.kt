/*
 * Reapplies the presenter's metadata on each repository change, without requesting a download.
 */
package parallax

import app.parallax2.ParallaxRepository

internal class PresenterRefreshListener(
        private val presenter: ParallaxPresenter
) : ParallaxRepository.ChangeListener {

    override fun onChanged() {
        presenter.applyMetadata()
    }
}
