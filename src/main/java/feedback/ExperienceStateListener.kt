package feedback

import dislike.Theme

/**
 * Side effects of the ExperiencePresenter like theme, model change are communicated
 * via this interface
 */
interface ExperienceStateListener {
    /**
     *  Change the theme rendering
     */
    fun applyTheme(theme: Theme)

    /**
     *  Show the current user rating
     */
    fun showRating(rating: Int)
}
