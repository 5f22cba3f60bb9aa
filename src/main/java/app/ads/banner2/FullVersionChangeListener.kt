/*
 * Refreshes the presenter whenever the full-version state changes, so the banner shows or hides to
 * match.
 */
package app.ads.banner2

import fullversion.FullVersionManager

class FullVersionChangeListener(private val presenter: BannerPresenter) : FullVersionManager.FullVersionListener {
    override fun onChanged() {
        presenter.refresh()
    }
}
