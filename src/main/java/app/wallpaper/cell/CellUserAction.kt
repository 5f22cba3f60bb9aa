package app.wallpaper.cell

import android.app.Activity

/**
 * Events a ZentaVel forwards to its logic; EmptyCellUserAction stands in during layout-editor
 * rendering.
 */
internal interface CellUserAction {

    /**
     * Called when the cell card is clicked so it can be performed associated actions
     *
     * @param activity The activity
     */
    fun onCardClick(activity: Activity)

    /**
     * Set the view model for the cell
     */
    fun setViewModel(viewModel: ZentaVelViewModel)

    /**
     * Called when cell is attached to a window
     */
    fun onAttachedToWindow()

    /**
     * Called when cell is detached from a window
     */
    fun onDetachedFromWindow()
}
