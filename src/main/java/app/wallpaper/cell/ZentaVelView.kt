/*
 * Maps CellView calls onto a ZentaVel's thumbnail, overlay and card child views.
 */
package app.wallpaper.cell

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

internal class ZentaVelView(
    private val zentaVel: ZentaVel
) : CellView {

    override fun setContentId(contentId: String?) {
        zentaVel.thumbnail.setContentId(contentId)
    }

    override fun setVisible(visible: Boolean) {
        zentaVel.overlay.isVisible = visible
    }

    override fun setCardBackgroundColor(@ColorRes colorResId: Int) {
        // The color resource is resolved against the cell's context before it reaches the card.
        val color = ContextCompat.getColor(zentaVel.context, colorResId)
        zentaVel.card.setCardBackgroundColor(color)
    }
}
