/*
 * On each full-version change, hides the owner's upsell card if the full version is unlocked and
 * shows it otherwise.
 */
package app.upsell

import fullversion.FullVersionManager

class FullVersionListener(
    private val owner: UpsellUserAction
) : FullVersionManager.FullVersionListener {

    override fun onChanged() {
        owner.upsellView.setVisible(owner.fullVersionManager.isFullVersionUnlocked().not())
    }
}
