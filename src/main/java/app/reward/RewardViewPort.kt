package app.reward

/**
 * View side of [RewardPresenter].
 */
interface RewardViewPort {

    /**
     * Sets RewardView's visibility.
     */
    fun setVisible(visible: Boolean)

    /**
     * Sets the content id shown by the view.
     */
    fun setContentId(contentId: String?)
}
