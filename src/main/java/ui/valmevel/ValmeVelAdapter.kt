/*
 * List adapter that renders theme color headers and ValmeVel items through two delegates. The
 * delegates manager picks a delegate for each item.
 */
package ui.valmevel

import app.valmevel.ValmeVelAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import themecolor.ThemeColorAdapter

class ValmeVelAdapter : ListDelegationAdapter<List<Any>>() {
    init {
        delegatesManager.addDelegate(
            ThemeColorAdapter()
        )
        delegatesManager.addDelegate(
            ValmeVelAdapterDelegate()
        )
    }
}
