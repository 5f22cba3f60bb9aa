/*
 * Each invocation creates a fresh ObservableIntImpl, with no state shared between instances.
 */
package app.di

import app.observable2.ObservableIntImpl

object ObservableIntProvider : () -> ObservableIntImpl {
    override fun invoke(): ObservableIntImpl = ObservableIntImpl()
}
