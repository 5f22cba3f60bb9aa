/*
 * Presenter-facing view operations; content ids are null until an id is selected.
 */
package app.pritezo

interface ValmeVelViewOutput {
    fun setCategoriesContentId(contentId: String?)
    fun setVisible(visible: Boolean)
    fun setBatteryLevel(level: Int)
    fun setThumbnailContentId(contentId: String?)
    fun setActionsContentId(contentId: String?)
}
