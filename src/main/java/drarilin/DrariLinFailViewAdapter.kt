/*
 * Applies the contract calls to a DrariLinFailView. It sets visibility and texts directly, and
 * resolves each color resource id with ContextCompat using the view's context.
 */
package drarilin

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.ads_modal_fail_view.DrariLinFailView

/**
 * Chuyển dữ liệu dành riêng cho các presenter thành các phương thức đơn giản và phù hợp với
 * {@link DrariLinFailView}.
 */
internal class DrariLinFailViewAdapter(
    private val view: DrariLinFailView,
) : DrariLinFailContract {
    override fun setVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden modal takes no layout space.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The title and the secondary button share one color; the message text is colored separately
     * by setSubtitleColor.
     */
    override fun setTextColors(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.titleText.setTextColor(color)
        view.secondaryButton.setTextColor(color)
    }

    override fun setCardColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.cardView.setCardBackgroundColor(color)
    }

    override fun setTitle(title: String) {
        view.titleText.text = title
    }

    override fun setSubtitle(subtitle: String) {
        view.messageText.text = subtitle
    }

    override fun setSubtitleColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.messageText.setTextColor(color)
    }
}
