/*
 * Backs a UnitySpawnStoreImpl with the private "unity_infinite_spawn_enable" shared preferences
 * file of AppGraph's context.
 */
package app.di

import android.content.Context
import unity.UnitySpawnStoreImpl

internal object UnitySpawnStoreFactory : () -> UnitySpawnStoreImpl {
    override fun invoke(): UnitySpawnStoreImpl = UnitySpawnStoreImpl(
        AppGraph.instance!!.context.getSharedPreferences("unity_infinite_spawn_enable", Context.MODE_PRIVATE)
    )
}
