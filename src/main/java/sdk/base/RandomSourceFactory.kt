package sdk.base

import app.random.RandomSource

/**
 * Chooses the platform's default random source; SdkVersionedFactory picks it by SDK level.
 */
abstract class RandomSourceFactory {
    abstract fun createDelegate2(): RandomSource
}
