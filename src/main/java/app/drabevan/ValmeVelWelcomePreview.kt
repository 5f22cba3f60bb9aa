package app.drabevan

/**
 * Stands in for the welcome presenter in the layout editor, where no app graph exists.
 */
class ValmeVelWelcomePreview : ValmeVelWelcomeController {

    override fun onWindowHidden() {}

    override fun onWindowInteractionEnd() {}

    override fun onWindowStopped() {}

    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}
}
