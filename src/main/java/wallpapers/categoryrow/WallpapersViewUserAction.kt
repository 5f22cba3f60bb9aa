package wallpapers.categoryrow

internal interface WallpapersViewUserAction {

  /** Should be called when the category row view is attached to the window. */
  fun onAttachedToWindow()

  /** Should be called when the category row view is detached from the window. */
  fun onDetachedFromWindow()

  /**
   * Called on each bind; an implementation may ignore a row equal to the current one.
   */
  fun onCategoryRowChanged(categoryRow: WallpapersViewCategoryRow)

  /**
   * Should be called when "see all" button clicked.
   *
   * @see WallpapersViewCategoryPresenter.onButtonClicked
   */
  fun onButtonClicked()
}
