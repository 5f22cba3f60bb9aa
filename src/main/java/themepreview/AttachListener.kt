/*
 * Callbacks that ThemePreviewView forwards on window attach and window detach.
 */
package themepreview

interface AttachListener {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
