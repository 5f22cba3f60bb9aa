/*
 * Lets a RecyclerView adapter show HomeWallpaperVideoViewModel items as full-size
 * HomeWallpaperView pages; binding passes the model's content id to the view.
 */
package wallpaper3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class HomeWallpaperAdapterDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(model: Any, list: MutableList<Any>, position: Int): Boolean {
        return model is HomeWallpaperVideoViewModel
    }

    /**
     * Builds the view from the parent's context and gives it match-parent layout params so that
     * each item fills the list.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return viewGroup.context
            .run(::HomeWallpaperView)
            .also {
                it.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            .run(HomeWallpaperAdapterDelegate::HomeWallpaperViewHolder)
    }

    override fun onBindViewHolder(
        model: Any,
        holder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        // These casts hold because this delegate only accepts the view model type and only creates
        // this holder type.
        holder as HomeWallpaperViewHolder
        model as HomeWallpaperVideoViewModel
        holder.view.setContentId(contentId = model.contentId)
    }

    private class HomeWallpaperViewHolder(
        val view: HomeWallpaperView
    ) : RecyclerView.ViewHolder(view)
}
