/*
 * Keys into each theme's per-tab icon maps: one drawable for the selected state and one for the
 * unselected state.
 */
package app.bottombar.ui

enum class ItemState {
    SELECTED,
    UNSELECTED
}
