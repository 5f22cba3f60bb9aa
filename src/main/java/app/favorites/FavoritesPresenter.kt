/*
 * Keeps the favorites view in step with the recent-wallpapers store and the current theme, and
 * opens the favorites list page. Attach and detach, forwarded from FavoritesCountView, register
 * and unregister two listeners. Each listener holds this presenter and repeats the matching view
 * update when the data or the theme changes.
 */
package app.favorites

import app.strings.LocalizedStrings
import app.theme.selection.ThemeResourcesProvider
import feedback3.FeedbackManager
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack
import wallpaper.recents.RecentWallpapers
import com.ralvalor.wallpaper.R

class FavoritesPresenter(
  val view: FavoritesView,
  val favoriteManager: RecentWallpapers,
  val stringManager: LocalizedStrings,
  val themeManager: ThemeResourcesProvider,
  val userFeedbackManager: FeedbackManager,
  val wallpaperListViewManager: WallpaperStack
) : FavoritesUserAction {

  private val favoritesListener = FavoritesChangeListener(this)
  private val themeListener = ThemeChangeListener(this)

  /**
   * Builds a page titled with the localized favorites title that lists the current ids. It offers
   * the favorites feedback prompt, which the feedback manager may or may not show, and then pushes
   * the page.
   */
  override fun openFavorites() {
    val actionBarTitle = stringManager.getString(R.string.favorites_actionbar_title)
    val contentIds = favoriteManager.ids
    val page = WallpaperListPage(0, contentIds = contentIds, title = actionBarTitle)

    userFeedbackManager.maybeShowFeedback(FeedbackManager.FeedbackTrigger.FAVORITES)

    wallpaperListViewManager.push(page = page)
  }

  /**
   * Listeners are registered before the current state is pushed, so later changes reach the view
   * through them. The view stays visible only while at least one id exists.
   */
  override fun onAttachedToWindow() {
    favoriteManager.addListener(favoritesListener)
    themeManager.addListener(themeListener)

    view.setContentIds(favoriteManager.ids)

    val resources = themeManager.getCurrentResources()
    view.apply {
      setCountTextColor(resources.textColor)
      setButtonTextColor(resources.buttonTextColor)
      setBorderColor(resources.buttonBorderColor)
    }

    view.setVisible(favoriteManager.ids.isNotEmpty())
  }

  override fun onDetachedFromWindow() {
    favoriteManager.removeListener(favoritesListener)
    themeManager.removeListener(themeListener)
  }
}
