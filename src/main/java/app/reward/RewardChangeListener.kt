package app.reward

import reward.RewardManager

internal class RewardChangeListener(
    private val owner: RewardPresenter,
) : RewardManager.RewardManagerListener {

    override fun onCurrentChanged() {
        with(owner) {
            showGiftWallpaper()

            // The view is shown only while a current reward id exists.
            listener.setVisible(rewardManager.currentId != null)
            listener.setContentId(rewardManager.currentId)
            showGiftWallpaper()
        }
    }

    override fun onReset() {
        // Ignored
    }
}
