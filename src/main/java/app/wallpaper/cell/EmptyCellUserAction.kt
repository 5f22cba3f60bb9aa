/*
 * Every callback does nothing, so ZentaVel can run when isInEditMode is true without building a
 * presenter or reading AppGraph services.
 */
package app.wallpaper.cell

import android.app.Activity

internal class EmptyCellUserAction : CellUserAction {

    //region - CellUserAction

    override fun onCardClick(activity: Activity) = Unit

    override fun setViewModel(viewModel: ZentaVelViewModel) = Unit

    override fun onAttachedToWindow() = Unit

    override fun onDetachedFromWindow() = Unit

    //endregion
}
