/*
 * Creates a fresh BoolObservableImpl per call, so callers share no observable state.
 */
package app.di

import observable.bools.BoolObservableImpl

object BoolObservableProvider : () -> BoolObservableImpl {
    override fun invoke(): BoolObservableImpl = BoolObservableImpl()
}
