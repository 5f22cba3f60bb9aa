/*
 * Three theme-mode choices plus bind and unbind around the view's window attachment.
 */
package app.themeview

internal interface ThemePresenter {
    fun selectSystem()
    fun selectLight()
    fun selectDark()
    fun bind()
    fun unbind()
}
