/*
 * Creates a fresh IntObservableImpl per call, so callers never share its state.
 */
package app.di

import observable.ints.IntObservableImpl

object IntObservableProvider : () -> IntObservableImpl {
    override fun invoke(): IntObservableImpl = IntObservableImpl()
}
