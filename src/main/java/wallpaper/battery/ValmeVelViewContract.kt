/*
 * View operations the presenter drives; content ids are null until an id is bound.
 */
package wallpaper.battery

internal interface ValmeVelViewContract {
  fun setCategoriesContentId(contentId: String?)

  fun setActionsContentId(contentId: String?)

  fun setThumbnailContentId(contentId: String?)

  fun setThumbnailVisible(visible: Boolean)

  fun setBatteryLevelText(batteryLevel: Int)
}
