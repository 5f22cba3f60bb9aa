/*
 * Replaces the view adapter's items and redraws the whole list on each call.
 */
package app.ringtones

class RingtoneListBinder(private val view: RingtoneListView) : RingtoneListCallback {
    override fun setRingtones(ringtones: ArrayList<Any>) {
        var adapter = view.adapter
        adapter.items = ringtones
        adapter.notifyDataSetChanged()
    }

}
