package cardtheme

/**
 * View events handed on to the card's presenter; attach and detach arrive as a pair.
 */
interface CardActions {
    fun onCardClick()
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
