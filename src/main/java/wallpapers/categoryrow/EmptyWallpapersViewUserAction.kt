/*
 * Does nothing for any event and takes the presenter's place while the view is in edit mode.
 */
package wallpapers.categoryrow

internal class EmptyWallpapersViewUserAction : WallpapersViewUserAction {

  override fun onButtonClicked() {}

  override fun onCategoryRowChanged(categoryRow: WallpapersViewCategoryRow) {}

  override fun onAttachedToWindow() {}

  override fun onDetachedFromWindow() {}
}
