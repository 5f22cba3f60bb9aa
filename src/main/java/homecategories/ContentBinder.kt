/*
 * Lifecycle and content hooks that a categories widget forwards to its binder.
 */
package homecategories

interface ContentBinder {
    fun setContentId(contentId: String?)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
