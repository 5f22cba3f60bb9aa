/*
 * Recomputes the presenter's teaser visibility whenever the full-version state reports a change.
 */
package app.valmevel

import fullversion.FullVersionManager

internal class FullVersionListener(private val presenter: ValmeVelPresenter) :
    FullVersionManager.FullVersionListener {

    override fun onChanged() {
        presenter.updateVisibility()
    }
}
