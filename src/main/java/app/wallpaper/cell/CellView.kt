package app.wallpaper.cell

import androidx.annotation.ColorRes

/**
 * Display operations driven by ZentaVelPresenter, implemented over a ZentaVel by
 * ZentaVelView.
 */
internal interface CellView {

    /**
     * Sets the [contentId] for the thumbnail.
     */
    fun setContentId(contentId: String?)

    /**
     * Show/hide the overlay on the cell
     *
     * @param visible True to show, false to hide
     */
    fun setVisible(visible: Boolean)

    /**
     * Set the cell card background color
     *
     * @param colorResId The color resource ID
     */
    fun setCardBackgroundColor(
        @ColorRes colorResId: Int
    )
}
