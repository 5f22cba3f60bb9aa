/*
 * Builds a no-op action in layout editor preview; otherwise it builds a caching action that feeds
 * ids to the view's ParallaxView.
 */
package app.parallax3

class ParallaxUserActionFactory(
  private val view: ParallaxWallpaperView
) : () -> ParallaxUserAction {

  override fun invoke(): ParallaxUserAction {
    return if (view.isInEditMode) {
      EditModeUserAction()
    } else {
      val view = ParallaxViewSink(view)
      CachingUserAction(view)
    }
  }
}
