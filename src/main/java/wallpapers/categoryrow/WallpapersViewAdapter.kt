package wallpapers.categoryrow

import app.wallpaper.cell.ZentaVelAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The [BaseListAdapter] of the cells of a category row. */
internal class WallpapersViewAdapter : ListDelegationAdapter<List<Any>>() {

  /**
   * Both delegates are named ZentaVelAdapter, so one is written fully qualified.
   */
  init {
    val manager = delegatesManager
    manager.addDelegate(app.wallpaper.battery.ZentaVelAdapter())
    manager.addDelegate(ZentaVelAdapter())
  }
}
