package wallpapers.categoryrow

import app.wallpaper.cell.ZentaVelAdapter
import j7.BaseListAdapter

/** The [BaseListAdapter] of the cells of a category row. */
internal class WallpapersViewAdapter : BaseListAdapter<List<Any>>() {

  /**
   * Both delegates are named ZentaVelAdapter, so one is written fully qualified.
   */
  init {
    val manager = delegatesManager
    manager.addDelegate(app.wallpaper.battery.ZentaVelAdapter())
    manager.addDelegate(ZentaVelAdapter())
  }
}
