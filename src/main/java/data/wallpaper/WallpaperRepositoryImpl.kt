/*
 * Serves wallpaper ids, categories and items from the fat repository, keeping a cached catalog and
 * an integer load state. initialize moves the state from 1 to 2 and registers
 * FatRepositoryListener and RewardChangeListener. The first replaces the cache and sets state 3
 * when the fat repository is ready; the second signals content changes on unlock resets. Id lists
 * leave out names the unlock manager reports. Listeners in the shared list hear state changes from
 * setState and content changes from both helper listeners.
 */
package data.wallpaper

import app.unity.wallpaper.WallpaperUnityType
import content.ContentItem
import content.ParallaxWallpaper
import content.StandardWallpaper
import content.UnityWallpaperSource
import app.wallpaper.data.WallpaperCatalog
import content.WallpaperCategoryItem
import wallpaper4.WallpaperUnlocks
import fatrepository.WallpapersFatRepository

class WallpaperRepositoryImpl(
    val rewardManager: WallpaperUnlocks,
    val wallpapersFatRepository: WallpapersFatRepository
) : WallpaperRepository {

    /**
     * Read at construction, then replaced in onReady; only findWallpaper uses it, to pick the
     * categories of an item.
     */
    var wallpaperCache: WallpaperCatalog = wallpapersFatRepository.getWallpapersFat()

    // 1: not initialized, 2: loading, 3: content loaded
    private var state: Int = 1
    /**
     * Public so the two helper listeners can notify it; addListener keeps entries unique.
     */
    val listeners: ArrayList<WallpaperRepository.WallpaperRepositoryListener> = ArrayList()

    /**
     * Reads the fat repository on each call rather than the cache, keeping catalog order.
     */
    override fun getCategoryIds(): ArrayList<String> {
        return wallpapersFatRepository.getWallpapersFat()
            .wallpaperCategories
            .map { it.id } as ArrayList<String>
    }

    /**
     * Throws IllegalStateException for an unknown id; the returned item carries the catalog
     * entry's lokaliseKey.
     */
    override fun getCategory(wallpaperCategoryId: String): WallpaperCategoryItem =
        wallpapersFatRepository.getWallpapersFat()
            .wallpaperCategories
            .firstOrNull { it.id == wallpaperCategoryId }
            ?.let { WallpaperCategoryItem(wallpaperCategoryId, it.lokaliseKey) }
            ?: error("Unknown wallpaperCategoryId: $wallpaperCategoryId")

    override fun getWallpaper(wallpaperId: String): ContentItem =
        findWallpaper(wallpaperId) ?: error("Unknown wallpaper id: $wallpaperId")

    override fun getState(): Int = state
    /**
     * Drops ids present in the unlock manager's names: wallpapers a, b, c with names containing b
     * give [a, c].
     */
    override fun getWallpaperIds(): ArrayList<String> {
        val rewarded = rewardManager.getAllNames()
        return wallpapersFatRepository.getWallpapersFat()
            .wallpapers
            .filterNot { rewarded.contains(it.id) }
            .map { it.id } as ArrayList<String>
    }

    /**
     * Same exclusion as getWallpaperIds, then keeps wallpapers tagged with the category;
     * getAllNames is queried again for each wallpaper.
     */
    override fun getWallpaperIdsByCategory(wallpaperCategoryId: String): ArrayList<String> {
        return wallpapersFatRepository.getWallpapersFat()
            .wallpapers
            .filterNot { rewardManager.getAllNames().contains(it.id) }
            .filter { it.categoryIds.contains(wallpaperCategoryId) }
            .map { it.id } as ArrayList<String>
    }

    /**
     * Builds the full item, so a found wallpaper with an unsupported type or missing Unity or
     * parallax data throws instead of returning false.
     */
    override fun hasWallpaper(contentId: String): Boolean = findWallpaper(contentId) != null


    override fun removeListener(listener: WallpaperRepository.WallpaperRepositoryListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: WallpaperRepository.WallpaperRepositoryListener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    /**
     * Returns null only when no wallpaper has the id. Category ids are kept only if the cache also
     * has them, in cache order: item categories [x, z] against cached [x, y] give [x].
     */
    private fun findWallpaper(wallpaperId: String): ContentItem? {
        val walp = wallpapersFatRepository.getWallpapersFat()
            .wallpapers
            .firstOrNull { it.id == wallpaperId } ?: return null
        val cache = wallpaperCache
        val id = walp.id
        val catalog = cache
        val categoryIds = walp.categoryIds
        // Branches on the catalog type code less one: 0 Unity, 1 standard, 2 parallax.
        return when (walp.type - 1) {
            0 -> {
                val lokaliseKey = walp.humanReadableName
                val categories = catalog.wallpaperCategories
                    .filter { categoryIds.contains(it.id) }
                    .map { it.id }
                val tier = walp.marketAvailability
                // A Unity item needs a WallpaperUnityType whose uuid equals the wallpaper id.
                val unityType = WallpaperUnityType.values().firstOrNull { it.uuid == id }
                    ?: throw IllegalStateException("Id $id is not an Unity view")
                UnityWallpaperSource(id, lokaliseKey, categories, tier, unityType)
            }
            1 -> {
                val lokaliseKey = walp.humanReadableName
                val categories = catalog.wallpaperCategories
                    .filter { categoryIds.contains(it.id) }
                    .map { it.id }
                val tier = walp.marketAvailability
                StandardWallpaper(
                    id,
                    lokaliseKey,
                    categories,
                    tier,
                    walp.videoMwmFileId,
                    walp.imagePreviewMwmFileId,
                    walp.imageFrame0MwmFileId
                )
            }
            2 -> {
                val lokaliseKey = walp.humanReadableName
                val categories = catalog.wallpaperCategories
                    .filter { categoryIds.contains(it.id) }
                    .map { it.id }
                val tier = walp.marketAvailability
                // Both parallax file ids are required; either one being null throws.
                val zipFileId = walp.parallaxZipWebp1920By1080V1MwmFileId
                    ?: throw NullPointerException("Null parallaxZipWebp1920By1080V1MwmFileId on the parallax wallpaper $id")
                val webpFileId = walp.parallaxWebp480By270MwmFileId
                    ?: throw NullPointerException("Null parallaxWebp480By270MwmFileId on the parallax wallpaper $id")
                ParallaxWallpaper(id, lokaliseKey, categories, tier, zipFileId, webpFileId)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Skips equal values, so listeners hear only real transitions.
     */
    fun setState(newState: Int) {
        if (state == newState) return
        state = newState
        listeners.forEach { it.onStateChanged() }
    }

    override fun initialize() {
        // Any state other than 1 returns at once, so repeated calls do not register the helper
        // listeners again.
        if (state != 1) return
        setState(2)
        val repoListener = FatRepositoryListener(this@WallpaperRepositoryImpl)
        wallpapersFatRepository.addListener(repoListener)
        val rewardListener = RewardChangeListener(this@WallpaperRepositoryImpl)
        rewardManager.addListener(rewardListener)
    }
}
