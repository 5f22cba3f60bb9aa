/*
 * Drives the home category tag. It shows the current wallpaper's category as a lowercase hashtag
 * and, on tap, opens a wallpaper list of that category starting after the current wallpaper.
 * setCategoriesText stores the ids and republishes the tag, and onAttachedToWindow republishes it
 * as well. onNextCategory reads the stored ids, so setCategoriesText must have run first.
 */
package app.home2

import app.ads.PromptController
import app.analytics.WallpaperEventTracker
import app.strings.LocalizedStrings
import drabevan.ValmeVelRepository
import data.wallpaper.WallpaperRepository
import java.util.Locale
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

class HomeCategoriesPresenter(
    textSink: ViewTextSink,
    private val adsInterstitialManager: PromptController,
    private val valmeVelRepository: ValmeVelRepository,
    private val eventManager: WallpaperEventTracker,
    private val stringManager: LocalizedStrings,
    private val wallpaperListViewManager: WallpaperStack,
    private val wallpaperRepository: WallpaperRepository,
) : HomeCategoriesUserAction {
    private val textSink: TextSink = textSink
    /**
     * Null until setCategoriesText runs; in that case publishCategoryTag shows an empty tag.
     */
    internal var currentCategoryText: HomeCategoriesText? = null

    override fun onNextCategory() {
        val categoriesText = currentCategoryText!!
        
        with(categoriesText) {
            eventManager.onWallpaperTagsClicked(
                contentId = wallpaperId,
                wallpaperCategoryId = wallpaperCategoryId,
            )
            with(wallpaperRepository) {
                val category = getCategory(wallpaperCategoryId)
                val nameKey = category.nameKey
                val wallpapersIds = getWallpaperIdsByCategory(wallpaperCategoryId)
                val batteryWatchersIds = valmeVelRepository.getIdsByCategory(wallpaperCategoryId)
                // Wallpaper ids come first, then the ids from valmeVelRepository, each in the
                // order its repository returns them.
                val wallpaperListIds: List<String> = arrayListOf<String>().apply {
                    addAll(wallpapersIds)
                    addAll(batteryWatchersIds)
                }
                val categoryName = stringManager.resolveKey(nameKey)!!
                val selectedId = wallpaperId

                // Picks the entry after the current wallpaper and wraps to the start. With ids [a,
                // b, c], selecting b gives 2, and selecting c gives 3 % 3 = 0. An id not in the
                // list gives -1 + 1 = 0, and a duplicate id uses its first position.
                val selectedIdIndex = wallpaperListIds.indexOf(selectedId) + 1
                val nextIdIndex = selectedIdIndex % wallpaperListIds.size
                val listPage = WallpaperListPage(
                    index = nextIdIndex,
                    contentIds = wallpaperListIds,
                    title = categoryName,
                )
                wallpaperListViewManager.push(listPage)
                adsInterstitialManager.shouldPrompt()
            }
        }
    }

    override fun setCategoriesText(homeWallpaperCategoriesText: HomeCategoriesText) {
        // HomeCategoriesText does not override equals, so this only skips the very same instance;
        // a new object with equal ids still republishes.
        if (currentCategoryText == homeWallpaperCategoriesText) {
            return
        }
        currentCategoryText = homeWallpaperCategoriesText
        publishCategoryTag()
    }

    internal fun publishCategoryTag() {
        val categoriesText = currentCategoryText
        val wallpaperCategoryTag = when {
            categoriesText == null -> ""
            else -> {
                val category = wallpaperRepository.getCategory(categoriesText.wallpaperCategoryId)
                val categoryName = stringManager.resolveKey(category.nameKey)!!
                // Locale.ROOT keeps the lowercasing independent of the device locale; for example,
                // a name Nature becomes #nature.
                val categoryNameLowercase = categoryName.lowercase(Locale.ROOT)
                "#$categoryNameLowercase"
            }
        }
        textSink.setText(wallpaperCategoryTag)
    }

    override fun onAttachedToWindow() {
        publishCategoryTag()
    }

    override fun onDetachedFromWindow() {
        // nothing
    }
}
