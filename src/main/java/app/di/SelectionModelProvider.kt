/*
 * Creates a new SelectionModelImpl per call, so no selection state is shared.
 */
package app.di

import ui.selection.SelectionModelImpl

object SelectionModelProvider : () -> SelectionModelImpl {
    override fun invoke(): SelectionModelImpl = SelectionModelImpl()
}
