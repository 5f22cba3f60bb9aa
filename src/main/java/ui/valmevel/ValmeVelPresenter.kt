/*
 * Drives the ValmeVel list. It publishes scroll offsets, builds the items from repository ids, and
 * shows the list only on the battery-watcher page when the wallpaper stack's peek is null. While
 * attached, it listens to the repository, the page navigator and the wallpaper stack. Each
 * listener calls back into refreshItems or refreshVisibility. Attach registers the three stored
 * listeners, then fills the items and sets visibility once. Detach removes those same instances.
 */
package ui.valmevel

import app.valmevel.ValmeVelViewModel
import app.navigation.PageNavigator
import drabevan.ValmeVelRepository
import drawermenu.MenuEntry
import observable.ints.IntObservable
import themecolor.ThemeColorHeader
import wallpaper.list.WallpaperStack

class ValmeVelPresenter(
    private val view: ValmeVelUi,
    private val repository: ValmeVelRepository,
    private val scrollManager: IntObservable,
    private val pageManager: PageNavigator,
    private val wallpaperManager: WallpaperStack
) : ValmeVelLifecycle {
    private val contentListener = ValmeVelContentListener(this)

    private val pageListener = ValmeVelPageListener(this)

    private val wallpaperListener = ValmeVelWallpaperListener(this)

    override fun onScrollOffsetChanged(index: Int) {
        scrollManager.setValue(index)
    }

    fun refreshItems() {
        // The header always comes first. With ids [a, b] the list is header, item(ids, 0),
        // item(ids, 1), and with no ids it holds only the header.
        view.setItems(
            ArrayList<Any>().apply {
                add(
                    ThemeColorHeader()
                )
                addAll(
                    repository.getIds().let { ids ->
                        // Each item gets the whole id list and its own position in it
                        ids.mapIndexed { index, _ ->
                            ValmeVelViewModel(
                                ids,
                                index
                            )
                        }
                    }
                )
            }
        )
    }

    fun refreshVisibility() {
        view.setVisible(
            wallpaperManager.peek() == null && pageManager.getPage() == MenuEntry.BATTERY_WATCHER
        )
    }

    override fun onAttachedToWindow() {
        repository.addListener(
            contentListener
        )
        pageManager.addListener(
            pageListener
        )
        wallpaperManager.addListener(
            wallpaperListener
        )
        refreshItems()
        refreshVisibility()
    }

    override fun onDetachedFromWindow() {
        repository.removeListener(
            contentListener
        )
        pageManager.removeListener(
            pageListener
        )
        wallpaperManager.removeListener(
            wallpaperListener
        )
    }
}
