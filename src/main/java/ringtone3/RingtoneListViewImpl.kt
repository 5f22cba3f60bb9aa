/*
 * Applies presenter output to a RingtoneView; hidden means GONE, so the view takes no layout
 * space.
 */
package ringtone3

import android.view.View
import com.ralvalor.wallpaper.ringtone_view.RingtoneView

internal class RingtoneListViewImpl(private val ringtoneView: RingtoneView) : RingtoneListView {

    override fun setVisible(visible: Boolean) {
        ringtoneView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hands over the list as is and redraws every row, since no per-item change is computed.
     */
    override fun setRingtones(ringtones: ArrayList<Any>) {
        val adapter = ringtoneView.adapter
        adapter.items = ringtones
        adapter.notifyDataSetChanged()
    }
}
