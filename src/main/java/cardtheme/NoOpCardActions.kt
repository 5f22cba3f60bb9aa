/*
 * Ignores every callback; the card view uses it in edit mode instead of a presenter.
 */
package cardtheme

class NoOpCardActions : CardActions {
    override fun onCardClick() {
        // NOOP
    }

    override fun onAttachedToWindow() {
        // NOOP
    }

    override fun onDetachedFromWindow() {
        // NOOP
    }
}
