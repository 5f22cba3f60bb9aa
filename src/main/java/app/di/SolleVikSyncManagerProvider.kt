/*
 * Creates a new SolleVikSyncManager on each call from the shared solleVik and solleVikRenderer
 * values of AppComponents.
 */
package app.di

import app.sollevik.SolleVikSyncManager
import app.wiring.AppComponents

object SolleVikSyncManagerProvider : () -> SolleVikSyncManager {
    override fun invoke(): SolleVikSyncManager = SolleVikSyncManager(
        AppComponents.instance.solleVik.value,
        AppComponents.instance.solleVikRenderer.value,
    )
}
