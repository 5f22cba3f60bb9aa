/*
 * Each invocation returns a new BackPressHandlerImpl built without any dependencies.
 */
package app.di

object BackPressHandlerProvider : () -> app.backpress.BackPressHandlerImpl {
    override fun invoke(): app.backpress.BackPressHandlerImpl = app.backpress.BackPressHandlerImpl()
}
