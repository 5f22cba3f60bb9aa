/*
 * Status provider that also accepts initializers to run as a group.
 */
package app.initialization

import status.BaseViewModel
import status.StatusProvider

internal interface InitializerGroup : StatusProvider {
    fun addInitializer(initializer: BaseViewModel)
}
