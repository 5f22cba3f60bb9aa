package app.random

import java.util.Random

/**
 * Implementation of [RandomSource] whose primitive operations
 * [nextInt], [nextLong] and [nextBits] are driven by the [Random] returned from [getImpl].
 */
internal abstract class AbstractRandom() : RandomSource() {
    /**
     * Called on every draw, so an implementation may return a different generator per thread.
     */
    abstract fun getImpl(): Random

    // Upper bitCount bits of a random Int, or 0 when bitCount is 0
    override fun nextBits(bitCount: Int): Int = (-bitCount shr 31) and (getImpl().nextInt() ushr (32 - bitCount))

    override fun nextInt(): Int = getImpl().nextInt()

    override fun nextLong(): Long = getImpl().nextLong()
}
