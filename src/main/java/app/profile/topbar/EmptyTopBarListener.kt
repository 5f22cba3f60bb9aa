package app.profile.topbar

/**
 * No-op listener, returned by the factory in edit mode.
 */
class EmptyTopBarListener : TopBarWindowListener {

    override fun onAttachedToWindow() { /* Empty body */ }

    override fun onDetachedFromWindow() { /* Empty body */ }
}
