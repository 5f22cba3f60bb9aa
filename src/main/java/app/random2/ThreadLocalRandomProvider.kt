/*
 * Random source backed by ThreadLocalRandom, fetching the calling thread's instance on every call
 * instead of storing one; nextLong returns from inclusive to until exclusive.
 */
package app.random2

import app.random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomProvider : AbstractRandom() {
    override fun getImpl(): Random = ThreadLocalRandom.current()

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
