/*
 * Adapter delegate that lets a RecyclerView show ProfileFavoriteRowViewModel items as
 * ProfileFavoriteRowView rows. On each bind it hands the model to the row view, which passes it on
 * to the row's presenter.
 */
package profilefavorite

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ProfileFavoriteRowAdapterDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val rowView = ProfileFavoriteRowView(context = viewGroup.context)

        // Width wraps the content and height matches the parent.
        val layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rowView.layoutParams = layoutParams

        return ProfileFavoriteRowViewHolder(
            view = rowView
        )
    }

    /**
     * Only the item's type decides; the list and position are not consulted.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is ProfileFavoriteRowViewModel
    }

    override fun onBindViewHolder(item: Any, _viewHolder: RecyclerView.ViewHolder, items: MutableList<Any>) {
        // This cast holds because this delegate creates only this holder type for the items it
        // claims.
        val profileRowFavoriteViewHolder = _viewHolder as ProfileFavoriteRowViewHolder
        profileRowFavoriteViewHolder.view.setProfileFavoriteRowCellViewModel(
            profileFavoriteRowCellViewModel = item as ProfileFavoriteRowViewModel
        )
    }

    class ProfileFavoriteRowViewHolder(val view: ProfileFavoriteRowView) : RecyclerView.ViewHolder(view)
}
