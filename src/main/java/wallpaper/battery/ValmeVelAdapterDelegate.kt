/*
 * Claims WallpaperListViewValmeVelViewModel items and creates a HomeHeaderView that fills its
 * parent for each new holder. On bind, it passes the model's id to that view.
 */
package wallpaper.battery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class ValmeVelAdapterDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

  internal class ValmeVelViewHolder(
    val view: HomeHeaderView
  ) : RecyclerView.ViewHolder(view)

  override fun isForViewType(o: Any, list: MutableList<Any>, position: Int): Boolean {
    return o is WallpaperListViewValmeVelViewModel
  }

  override fun onBindViewHolder(model: Any, holder: RecyclerView.ViewHolder, list: MutableList<Any>) {
    // These casts hold because this delegate creates the holder and matches only that model type.
    val h = holder as ValmeVelViewHolder
    val m = model as WallpaperListViewValmeVelViewModel
    h.view.setValmeVelId(m.valmeVelId)
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
    val v = HomeHeaderView(viewGroup.context)
    // MATCH_PARENT in both directions.
    v.layoutParams = RecyclerView.LayoutParams(
      RecyclerView.LayoutParams.MATCH_PARENT,
      RecyclerView.LayoutParams.MATCH_PARENT
    )
    return ValmeVelViewHolder(v)
  }
}
