/*
 * Adapter delegate that lets a RecyclerView list show the developer settings card for
 * DeveloperSettingsViewModel items. The view it creates fills itself through its own presenter
 * when attached, so binding has no work.
 */
package app.devsettings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DeveloperSettingsAdapter : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    override fun isForViewType(o: Any, list: MutableList<Any>, position: Int): Boolean {
        // Only DeveloperSettingsViewModel models use this view.
        return o is DeveloperSettingsViewModel
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return with(viewGroup.context) {
            val view = DeveloperSettingsView(this)
            // Full width, with the height sized to the card's content.
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            DeveloperSettingsViewHolder(view)
        }
    }

    /**
     * The view gets everything from its presenter on attach, so nothing from the model is applied
     * to the holder here.
     */
    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // nothing to do here
    }

    internal class DeveloperSettingsViewHolder(view: DeveloperSettingsView) : RecyclerView.ViewHolder(view)
}
