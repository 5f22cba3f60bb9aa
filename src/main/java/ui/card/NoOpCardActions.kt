package ui.card

/**
 * No-op implementation of [CardActions] used for previews or edit mode.
 */
class NoOpCardActions : CardActions {
    /**
     * Edit-mode cards skip click tracking and theme listener registration.
     */
    override fun onCardClick() {
        // Do nothing
    }

    override fun onAttachedToWindow() {
        // Do nothing
    }

    override fun onDetachedFromWindow() {
        // Do nothing
    }
}
