/*
 * Creates a new PageNavigatorImpl without arguments every time it is invoked.
 */
package app.di

import app.navigation.PageNavigatorImpl

object PageNavigatorProvider : () -> PageNavigatorImpl {
    override fun invoke(): PageNavigatorImpl = PageNavigatorImpl()
}
