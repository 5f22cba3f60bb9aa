/*
 * Redraws the home action button whenever the current ValmeVel changes, so set and unset stay in
 * sync.
 */
package app.home

import valmevel.ValmeVelCurrentManager

internal class ValmeVelListener(private val presenter: HomePresenter) : ValmeVelCurrentManager.OnChangedListener{
    override fun onChanged() {
        presenter.updateActionButton()
    }
}
