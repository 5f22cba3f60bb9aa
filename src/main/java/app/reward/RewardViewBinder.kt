/*
 * Adapts RewardView to the presenter's port: hidden means GONE, so it takes no layout space, and
 * ids go to its thumbnail.
 */
package app.reward

import android.view.View
import com.ralvalor.wallpaper.reward_view.RewardView

class RewardViewBinder(
    private val rewardView: RewardView,
) : RewardViewPort {

    override fun setVisible(visible: Boolean) {
        rewardView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setContentId(contentId: String?) {
        rewardView.thumbnailView.setContentId(contentId)
    }
}
