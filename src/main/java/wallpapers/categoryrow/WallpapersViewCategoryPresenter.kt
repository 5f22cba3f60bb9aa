/*
 * Drives one category row: it keeps the current WallpapersViewCategoryRow, builds the row's cells
 * from it, and writes the title, cells and theme colors to the view contract. Rows arrive through
 * onCategoryRowChanged. Attaching registers a theme listener and refreshes everything, and
 * detaching removes that listener. The see-all button opens a WallpaperListPage that holds the
 * merged ids of the category.
 */
package wallpapers.categoryrow

import app.analytics.WallpaperEventTracker
import app.strings.LocalizedStrings
import app.theme.selection.ThemeResourcesProvider
import app.wallpaper.battery.WallpaperCategoryCellViewModel
import app.wallpaper.cell.ZentaVelViewModel
import drabevan.ValmeVelRepository
import data.wallpaper.WallpaperRepository
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

internal class WallpapersViewCategoryPresenter(
    categoryRowViewImpl: CategoryRowViewImpl,
    valmeVelRepository: ValmeVelRepository,
    eventManager: WallpaperEventTracker,
    stringManager: LocalizedStrings,
    themeManager: ThemeResourcesProvider,
    wallpaperListViewManager: WallpaperStack,
    wallpaperRepository: WallpaperRepository
) : WallpapersViewUserAction {

  /**
   * view and themeManager are public so ThemeChangeListener can recolor the same view.
   */
  val view: CategoryRowViewContract = categoryRowViewImpl
  private val valmeVelRepository: ValmeVelRepository = valmeVelRepository
  private val eventManager: WallpaperEventTracker = eventManager
  private val stringManager: LocalizedStrings = stringManager
  val themeManager: ThemeResourcesProvider = themeManager
  private val wallpaperListViewManager: WallpaperStack = wallpaperListViewManager
  private val wallpaperRepository: WallpaperRepository = wallpaperRepository

  private var currentRow: WallpapersViewCategoryRow? = null
  private val themeListener = ThemeChangeListener(this)

  override fun onButtonClicked() {
    // A row must be set first, and with none this line throws.
    val row = currentRow!!
    eventManager.onDiscoverSeeAllClicked(row.wallpaperCategoryId)
    val title = wallpaperRepository.getCategory(row.wallpaperCategoryId).nameKey
    val resolvedTitle = stringManager.resolveKey(title).orEmpty()
    val contents = createRows()
    // Each item was built with its own index into one shared id list, so this mapping gives back
    // that merged list in order, for example [a, b, c, d].
    val wallpaperIds =
        contents.map { item: CategoryItem -> item.contentIds[item.position] }
    wallpaperListViewManager.push(WallpaperListPage(0, wallpaperIds, resolvedTitle))
  }

  override fun onCategoryRowChanged(categoryRow: WallpapersViewCategoryRow) {
    // Data class equality means a row with the same category id and equal content ids skips the
    // refresh.
    if (currentRow == categoryRow) {
      return
    }
    currentRow = categoryRow
    updateView()
  }

  /** The row's own ids first, then the category's wallpapers and battery watchers not listed yet. */
  private fun createRows(): ArrayList<CategoryItem> {
    val items = ArrayList<CategoryItem>()
    val row = currentRow
    if (row == null) {
      return items
    }
    val wallpaperIds = ArrayList<String>()
    wallpaperIds.addAll(row.contentIds)
    val wallpaperCategoryId = row.wallpaperCategoryId
    val wallpaperRepositoryIds = wallpaperRepository.getWallpaperIdsByCategory(wallpaperCategoryId)
    // For example, row ids [a, b], category wallpapers [b, c] and watchers [d] give [a, b, c, d],
    // and each duplicate keeps its first position.
    for (mEach: String in wallpaperRepositoryIds) {
      if (wallpaperIds.contains(mEach)) {
        continue
      }
      wallpaperIds.add(mEach)
    }
    val watcherIds = valmeVelRepository.getIdsByCategory(wallpaperCategoryId)
    for (mEach: String in watcherIds) {
      if (wallpaperIds.contains(mEach)) {
        continue
      }
      wallpaperIds.add(mEach)
    }
    // Every cell shares wallpaperIds and holds its own index. Wallpapers are checked before
    // watchers, and an id found in neither repository throws IllegalStateException.
    wallpaperIds.forEachIndexed { index: Int, mEach: String ->
      val item: CategoryItem =
          if (wallpaperRepository.hasWallpaper(mEach)) {
            ZentaVelViewModel(index, wallpaperIds, wallpaperCategoryId)
          } else {
            if (valmeVelRepository.hasWatcher(mEach)) {
              WallpaperCategoryCellViewModel(index, wallpaperIds, wallpaperCategoryId)
            } else {
              throw IllegalStateException("Not supported type: $mEach")
            }
          }
      items.add(item)
    }
    return items
  }

  private fun updateView() {
    val row = currentRow
    // Without a row the title is empty, and a key that resolves to null also gives an empty title.
    val title =
        if (row == null) ""
        else stringManager.resolveKey(wallpaperRepository.getCategory(row.wallpaperCategoryId).nameKey).orEmpty()
    view.setTitle(title)
    val items = createRows()
    view.setContents(items)
  }

  override fun onAttachedToWindow() {
    themeManager.addListener(themeListener)
    // Refreshes the content and then applies the current theme colors, because the listener reacts
    // only to later changes.
    updateView()
    val themeResources = themeManager.currentResources
    view.setTitleColor(themeResources.primaryTextColor)
    view.setButtonTextColor(themeResources.accentColor)
    view.setButtonColor(themeResources.accentStrokeColor)
  }

  override fun onDetachedFromWindow() {
    themeManager.removeListener(themeListener)
  }
}
