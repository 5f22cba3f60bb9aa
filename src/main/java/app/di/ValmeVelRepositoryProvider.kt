/*
 * Creates a new ValmeVelRepositoryImpl on each call over the shared wallpapersFatRepository value.
 */
package app.di

import drabevan.ValmeVelRepositoryImpl

object ValmeVelRepositoryProvider : () -> ValmeVelRepositoryImpl {
    override fun invoke(): ValmeVelRepositoryImpl =
        ValmeVelRepositoryImpl(AppGraph.current.wallpapersFatRepository.value)
}
