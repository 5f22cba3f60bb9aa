/*
 * Creates a new ActivityHolderImpl with no arguments on each invocation.
 */
package app.di

import app.activity.ActivityHolderImpl

object ActivityHolderProvider : () -> ActivityHolderImpl {
    override fun invoke(): ActivityHolderImpl = ActivityHolderImpl()
}
