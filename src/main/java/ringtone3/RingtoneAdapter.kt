/*
 * Registers three item delegates for the ringtone list. The manager picks the first delegate whose
 * isForViewType accepts an item, so registration order settles overlaps.
 */
package ringtone3

import app.ringtones.RingtoneAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ringtone2.RingtoneRowAdapterDelegate
import texttheme.ThemedTextDelegate

internal class RingtoneAdapter : ListDelegationAdapter<List<*>>() {

    init {
        delegatesManager.addDelegate(ThemedTextDelegate())
        delegatesManager.addDelegate(RingtoneAdapterDelegate())
        delegatesManager.addDelegate(RingtoneRowAdapterDelegate())
    }
}
