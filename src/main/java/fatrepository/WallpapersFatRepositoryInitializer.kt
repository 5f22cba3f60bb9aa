package fatrepository

import status.BaseViewModel

/**
 * Launch initializer: loads the catalog and reports status 3 once it is ready.
 */
class WallpapersFatRepositoryInitializer(
    private val wallpapersFatRepository: WallpapersFatRepository,
) : BaseViewModel() {
    override fun onActivated() {
        wallpapersFatRepository.load(object : WallpapersFatRepository.FatRepositoryListener {
            override fun onReady() {
                updateStatus(3)
            }
        })
    }
}
