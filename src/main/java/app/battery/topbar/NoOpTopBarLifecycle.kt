package app.battery.topbar

/**
 * No-op implementation of TopBarLifecycle for the editor.
 */
class NoOpTopBarLifecycle: TopBarLifecycle {

    /**
     * Nothing to register in the layout editor.
     */
    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}

}
