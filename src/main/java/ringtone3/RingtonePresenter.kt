/*
 * Builds the ringtone list from the repository for the current selection, shows it only on the
 * RINGTONES page, and passes scroll offsets on. On attach it registers page and filter listeners,
 * loads the list and sets visibility. Those listeners then call back into its public fields and
 * loadRingtones. On detach both listeners are removed, so attach and detach must alternate.
 */
package ringtone3

import app.navigation.PageNavigator
import app.ringtone3.CategorySelection
import app.ringtone3.DefaultRingtoneSelection
import app.ringtone3.RingtoneSelectionStore
import app.ringtones.RingtoneHeaderViewModel
import app.ringtones2.RingtoneRepository
import drawermenu.MenuEntry
import ringtone2.RingtoneRowViewModel
import wallpaper.theme.ThemedTextViewModel
import ui.selection.SelectionModel

internal class RingtonePresenter(
    listView: RingtoneListViewImpl,
    mainActivityPageCurrentManager: PageNavigator,
    ringtoneFilterCurrentManager: RingtoneSelectionStore,
    ringtoneRepository: RingtoneRepository,
    ringtoneViewScrollManager: SelectionModel
) : RingtoneViewPresenter {
    val ringtoneView: RingtoneListView = listView
    val mainPageManager: PageNavigator = mainActivityPageCurrentManager
    val filterManager: RingtoneSelectionStore = ringtoneFilterCurrentManager
    val repository: RingtoneRepository = ringtoneRepository
    val scrollManager: SelectionModel = ringtoneViewScrollManager
    val pageListener = PageChangeListener(presenter = this)
    val filterListener = RingtoneFilterListener(presenter = this)

    /**
     * The offset is forwarded unchanged as the selected index.
     */
    override fun onScrollOffsetChanged(offset: Int) {
        scrollManager.setSelectedIndex(offset)
    }

    /**
     * List layout: themed text at index 0, header at 1, then one row per id. A category with 3 ids
     * gives 5 items, and no ids still gives the 2 fixed items. A selection that is neither default
     * nor category throws IllegalStateException.
     */
    fun loadRingtones() {
        val viewModels = arrayListOf<Any>()
        viewModels.add(ThemedTextViewModel())
        viewModels.add(RingtoneHeaderViewModel())
        val ringtoneIds = when (val selection = filterManager.selection) {
            is DefaultRingtoneSelection -> repository.getRingtoneIds()
            is CategorySelection -> repository.getRingtoneIdsByCategory(selection.categoryId)
            else -> throw IllegalStateException("Type not supported")
        }
        viewModels.addAll(ringtoneIds.map {
            RingtoneRowViewModel(it)
        })
        ringtoneView.setRingtones(viewModels)
    }

    /**
     * Loading and setting visibility here, not only in the listeners, covers selection or page
     * changes made while detached, since no listener was registered then.
     */
    override fun onAttachedToWindow() {
        mainPageManager.addListener(pageListener)
        filterManager.addListener(filterListener)
        loadRingtones()
        val isRingtones = mainPageManager.getPage() == MenuEntry.RINGTONES
        ringtoneView.setVisible(isRingtones)
    }

    override fun onDetachedFromWindow() {
        mainPageManager.removeListener(pageListener)
        filterManager.removeListener(filterListener)
    }
}
