package app.selectionrow

/**
 * [WallpapersViewOurSelectionRowView]'s API over the app.
 */
interface SelectionRowViewPort {

    /**
     * Shows or hides the video player.
     */
    fun setVisible(visible: Boolean)

    /**
     * Passes the video id to the player.
     */
    fun setVideoId(videoId: String)

    /**
     * Releases the player.
     */
    fun releasePlayer()
}
