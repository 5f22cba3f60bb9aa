/*
 * List adapter with a single RingtoneFilterAdapter delegate; the binder supplies its items.
 */
package app.ringtones

import app.ringtone4.RingtoneFilterAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class RingtoneListAdapter : ListDelegationAdapter<List<Any>> () {

    init {
        delegatesManager.addDelegate(RingtoneFilterAdapter())
    }

}
