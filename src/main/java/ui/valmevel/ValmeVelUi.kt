/*
 * View-side operations the presenter calls: show or hide, and replace the items.
 */
package ui.valmevel

interface ValmeVelUi {
    fun setVisible(visible: Boolean)
    fun setItems(items: ArrayList<Any>)
}
