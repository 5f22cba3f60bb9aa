package app.di

import app.clock.SystemClock2

internal object DefaultFeatureFactory : () -> Any {
    /**
     * Never touches AppGraph, so it can be built before AppGraph.instance is set.
     */
    override fun invoke(): Any = SystemClock2()
}
