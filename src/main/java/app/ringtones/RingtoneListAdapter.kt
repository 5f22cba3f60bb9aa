package app.ringtones

import app.adapter.BaseListAdapter
import app.ringtone4.RingtoneFilterAdapter

class RingtoneListAdapter : BaseListAdapter<List<*>> () {

    /**
     * RingtoneFilterAdapter is the only registered delegate, so it renders every item.
     */
    init {
        delegates.addDelegate(RingtoneFilterAdapter())
    }

}
