/*
 * Supplies RecyclerView rows for HomeWallpaperUnityViewModel items, each a HomeUnityView filling
 * the parent in both directions. Binding passes the model's wallpaper ID to the view, which
 * ignores an ID equal to the one it already holds, so rebinding the same item does no refresh.
 */
package wallpaper.unity

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter Delegate, for an Home Unity view.
 */
internal class HomeUnityAdapterDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val context = viewGroup.context
        val fakeView = HomeUnityView(context)
        fakeView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return HomeUnityViewHolder(fakeView)
    }

    override fun isForViewType(o: Any, items: MutableList<Any>, position: Int): Boolean =
        o is HomeWallpaperUnityViewModel

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // Both casts throw if a different holder or model reaches this method; isForViewType keeps
        // the model cast valid.
        val holder = viewHolder as HomeUnityViewHolder
        val fakeView = holder.view
        fakeView.setWallpaperId((model as HomeWallpaperUnityViewModel).wallpaperId)
    }

    private class HomeUnityViewHolder(val view: HomeUnityView) : RecyclerView.ViewHolder(view)
}
