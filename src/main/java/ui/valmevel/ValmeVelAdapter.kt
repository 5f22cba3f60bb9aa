package ui.valmevel

import adapters.BaseListAdapter
import app.valmevel.ValmeVelAdapterDelegate
import themecolor.ThemeColorAdapter

class ValmeVelAdapter : BaseListAdapter<List<Any>>() {
    /**
     * Delegates for the header row and the watcher rows the presenter builds.
     */
    init {
        delegatesManager.addDelegate(
            ThemeColorAdapter()
        )
        delegatesManager.addDelegate(
            ValmeVelAdapterDelegate()
        )
    }
}
