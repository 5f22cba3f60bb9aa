/*
 * Callbacks a card view forwards: its click and its window attach and detach.
 */
package ui.card

interface CardActions {
    fun onCardClick()
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
