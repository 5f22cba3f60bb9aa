package util

import app.themeview.ThemePresenter

/**
 * ThemeToggleView's presenter in layout previews (edit mode): does nothing.
 */
internal class CollectionUtils : ThemePresenter {
    override fun selectSystem() {}
    override fun selectLight() {}
    override fun selectDark() {}
    override fun bind() {}
    override fun unbind() {}
}
