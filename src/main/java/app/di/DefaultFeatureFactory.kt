/*
 * Supplies a new SystemClock2 on each call, with no dependencies.
 */
package app.di

import app.clock.SystemClock2

internal object DefaultFeatureFactory : () -> SystemClock2 {
    override fun invoke(): SystemClock2 = SystemClock2()
}
