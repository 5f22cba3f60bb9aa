package app.random2

import app.random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : AbstractRandom() {
    /**
     * Fetched on each access so every thread uses its own generator.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    /**
     * until is exclusive; throws when from is not less than until.
     */
    override fun nextLongInRange(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
