/*
 * No-op binder used when the widget is shown in the layout editor.
 */
package homecategories

class EmptyContentBinder : ContentBinder {
    override fun setContentId(contentId: String?) = Unit

    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
}
