/*
 * Adapts the fat wallpaper repository into ValmeVel items and tracks load progress as state 1, 2
 * or 3. initialize must run first: it moves to 2 and starts the load, and the load's listener
 * later sets 3 and notifies listeners. Lookups read the fat repository on each call, and only
 * getIdsByCategory refuses to run before state 3.
 */
package drabevan

import valmevel.ValmeVel
import fatrepository.WallpapersFatRepository

class ValmeVelRepositoryImpl(
    internal val wallpapersFatRepository: WallpapersFatRepository
) : ValmeVelRepository {
    // 1: not initialized, 2: waiting for content, 3: ready
    private var _state: Int = 1
    override val state: Int
        get() =
            _state

    /**
     * Built once at construction from the catalog object returned then; findById reads categories
     * through it but reads items from fresh calls.
     */
    private val mapper = WallpaperMapper(
        wallpapersFat = wallpapersFatRepository.getWallpapersFat()
    )

    /**
     * RepositoryChangeListener notifies the entries in this list directly; addListener keeps them
     * unique.
     */
    val listeners = arrayListOf<ValmeVelRepository.RepositoryListener>()

    /**
     * Runs only from state 1, so repeated calls while loading or ready return without starting
     * another load.
     */
    override fun initialize() {
        if (_state != 1) {
            return
        }
        setState(2)

        val listener = RepositoryChangeListener(this)
        wallpapersFatRepository.load(listener)
    }

    override fun addListener(listener: ValmeVelRepository.RepositoryListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: ValmeVelRepository.RepositoryListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    override fun hasWatcher(valmeVelId: String): Boolean {
        return findById(valmeVelId) != null
    }

    override fun getValmeVel(valmeVelId: String): ValmeVel {
        // Throws NullPointerException when no item has this id; hasWatcher can check that first.
        return findById(valmeVelId)!!
    }

    override fun getIdsByCategory(wallpaperCategoryId: String): ArrayList<String> {
        if (_state != 3) {
            throw IllegalStateException("No ready to be use")
        }
        return wallpapersFatRepository.getWallpapersFat()
            .batteryWatchers
            .filter { it.wallpaperCategoryIds.contains(wallpaperCategoryId) }
            .mapTo(ArrayList()) { it.id }
    }

    override fun getIds(): ArrayList<String> {
        return wallpapersFatRepository.getWallpapersFat()
            .batteryWatchers.mapTo(ArrayList()) { it.id }
    }

    /**
     * Category ids on the item that are absent from the catalog categories are dropped.
     * marketAvailability 1, 2 or 3 maps to 1, 2 or 3, and any other value, such as 0, throws
     * NoWhenBranchMatchedException.
     */
    fun findById(id: String): ValmeVel? {
        val wallpaper = wallpapersFatRepository.getWallpapersFat().batteryWatchers.firstOrNull { it.id == id }
            ?: return null
        val categoryIds = mapper.wallpapersFat.wallpaperCategories.filter { wallpaper.wallpaperCategoryIds.contains(it.id) }
            .map { it.id }
        val marketAvailability = when (wallpaper.marketAvailability - 1) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> throw NoWhenBranchMatchedException()
        }
        return ValmeVel(
            id = wallpaper.id,
            wallpaperCategoryIds = categoryIds,
            marketAvailability = marketAvailability,
            videoMwmFileId = wallpaper.videoMwmFileId,
            imageFrame0MwmFileId = wallpaper.imageFrame0MwmFileId,
            imageFrame50PercentMwmFileId = wallpaper.imageFrame50PercentMwmFileId
        )
    }

    /**
     * Setting the current state again does nothing, so listeners hear only real transitions.
     */
    fun setState(state: Int) {
        if (_state == state) {
            return
        }
        _state = state
        listeners.forEach { it.onStateChanged() }
    }
}
