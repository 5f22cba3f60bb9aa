/*
 * Adapter delegate that claims ParallaxViewModel items and creates a ParallaxWallpaperView that
 * fills the parent in both directions. On bind, it hands the model's wallpaper id to that view.
 */
package app.parallax3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ParallaxDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

  class ParallaxViewHolder(val view: ParallaxWallpaperView) : RecyclerView.ViewHolder(view)

  override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    /**
     * Both casts throw ClassCastException on a mismatched holder or model; isForViewType
     * guarantees only that the model is a ParallaxViewModel.
     */
    viewHolder as ParallaxViewHolder
    model as ParallaxViewModel
    /**
     * This goes through the view's user action, which drops the call when the id equals the
     * previous one.
     */
    viewHolder.view.setWallpaperId(model.wallpaperId)
  }

  override fun isForViewType(model: Any, payloads: MutableList<Any>, position: Int): Boolean = model is ParallaxViewModel

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = ParallaxWallpaperView(parent.context).apply {
      layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    return ParallaxViewHolder(view)
  }
}
