package app.devsettings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import j7.b_2

class DeveloperSettingsAdapter : b_2() {
    override fun d(o: Any, list: MutableList<out Any>): Boolean {
        // Only DeveloperSettingsItem models use this view.
        return o is DeveloperSettingsItem
    }

    override fun c(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return with(viewGroup.context) {
            val view = DeveloperSettingsView(this)
            // Full width, with the height of its content.
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            DeveloperSettingsViewHolder(view)
        }
    }

    /**
     * Nothing to bind: the view fills itself from its presenter on attach.
     */
    override fun e(
        model: Any,
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        // nothing to do here
    }

    internal class DeveloperSettingsViewHolder(view: DeveloperSettingsView) : RecyclerView.ViewHolder(view)
}
