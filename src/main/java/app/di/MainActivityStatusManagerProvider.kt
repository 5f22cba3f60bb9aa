/*
 * Returns a new MainActivityStatusManagerImpl with no dependencies on each invocation.
 */
package app.di

import mainactivity.MainActivityStatusManagerImpl

object MainActivityStatusManagerProvider : () -> MainActivityStatusManagerImpl {
    override fun invoke(): MainActivityStatusManagerImpl = MainActivityStatusManagerImpl()
}
