/*
 * Runnable that sets the thumbnail to VISIBLE or GONE by its fixed flag; the binder posts it to
 * hide after a delay.
 */
package app.pritezo

import android.view.View

class VisibilityRunnable(
        private val view: PriteZoView,
        private val visible: Boolean
) : Runnable {
    override fun run() {
        view.thumbnailView.setVisibility(
                when {
                    visible -> View.VISIBLE
                    else -> View.GONE
                }
        )
    }
}
