package wallpaper.battery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import j7.b_2

/**
 * The casts in e hold only if the holder came from c and d accepted the model.
 */
internal class ValmeVelAdapterDelegate : b_2() {

  internal class ValmeVelViewHolder(
    val view: HomeHeaderView
  ) : RecyclerView.ViewHolder(view)

  override fun d(o: Any, list: List<*>): Boolean {
    return o is WallpaperListViewValmeVelViewModel
  }

  override fun e(model: Any, holder: RecyclerView.ViewHolder, list: List<*>) {
    val h = holder as ValmeVelViewHolder
    val m = model as WallpaperListViewValmeVelViewModel
    h.view.setValmeVelId(m.valmeVelId)
  }

  /**
   * The header fills the parent in both directions.
   */
  override fun c(viewGroup: ViewGroup): RecyclerView.ViewHolder {
    val v = HomeHeaderView(viewGroup.context)
    v.layoutParams = RecyclerView.LayoutParams(
      RecyclerView.LayoutParams.MATCH_PARENT,
      RecyclerView.LayoutParams.MATCH_PARENT
    )
    return ValmeVelViewHolder(v)
  }
}
