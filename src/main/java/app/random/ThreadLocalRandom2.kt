/*
 * Gives each thread its own java.util.Random, created on that thread's first getImpl call.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandom2() : AbstractRandom() {
    private val implStorage = ImplStorage()

    override fun getImpl(): Random = implStorage.get()

    private class ImplStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
