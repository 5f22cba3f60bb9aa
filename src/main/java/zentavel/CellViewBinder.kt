/*
 * Applies CellView calls to the child views of a ZentaVelView.
 */
package zentavel

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class CellViewBinder(
    private val view: ZentaVelView
) : CellView {

    override fun setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        view.selectionOverlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setContentId(contentId: String?) {
        view.thumbnailView.setContentId(contentId)
    }

    override fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        // The resource id is resolved to a color int first, because setCardBackgroundColor takes a
        // color value.
        view.cardView.setCardBackgroundColor(
            ContextCompat.getColor(view.context, colorRes)
        )
    }
}
