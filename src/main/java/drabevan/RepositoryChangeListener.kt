/*
 * On load completion, marks the ValmeVel repository ready (state 3), which fires onStateChanged,
 * and then notifies onContentChanged.
 */
package drabevan

import fatrepository.WallpapersFatRepository

internal class RepositoryChangeListener(
    private val repository: ValmeVelRepositoryImpl
) : WallpapersFatRepository.FatRepositoryListener {
    override fun onReady() {
        repository.wallpapersFatRepository.getWallpapersFat()
        repository.setState(3)
        repository.listeners.forEach { it.onContentChanged() }
    }
}
