/*
 * Each invocation returns a new ConsentStoreImpl constructed without arguments.
 */
package app.di

object ConsentStoreProvider : () -> app.consent.ConsentStoreImpl {
    override fun invoke(): app.consent.ConsentStoreImpl = app.consent.ConsentStoreImpl()
}
