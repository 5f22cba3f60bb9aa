/*
 * Draws uniform Long values in a half-open range from three primitives that subclasses supply:
 * nextBits, nextInt and nextLong. nextLong(from, until) takes one of three paths: a power-of-two
 * span draws only the bits it needs, any other positive span rejects biased draws before taking a
 * remainder, and a span too wide for Long redraws whole values until one lands inside.
 * DefaultRandom forwards every call to PLATFORM_RANDOM and serializes to a marker that resolves
 * back to the shared instance.
 */
package app.random

import java.io.Serializable
import sdk.compat.SdkVersionedFactory

public abstract class RandomSource protected constructor() {

    /**
     * Returns a `Long` random number between [from] (inclusive) and [until] (exclusive).
     * @throws IllegalArgumentException if [from] is greater than or equal to [until].
     */
    public open fun nextLong(from: Long, until: Long): Long {
        // until - from can overflow, so the bounds themselves are compared, and n > 0 then
        // separates normal spans from overflowing ones such as from = Long.MIN_VALUE, until = 1.
        if (until > from) {
            val n = until - from
            if (n > 0) {
                val rnd: Long
                // -n and n keeps only the lowest set bit, so it equals n only for a single-bit n:
                // 8 gives 8, but 12 gives 4.
                if ((-n and n) == n) {
                    // n is a power of two: only the needed low bits are drawn
                    val nLow = n.toInt()
                    // nHigh is nonzero only for spans of 2^32 or more; for n = 2^40 it is 256, so
                    // 8 high bits are drawn above a full 32-bit low word.
                    val nHigh = (n ushr 32).toInt()
                    rnd = if (nLow != 0) {
                        // Here the bit count is the exponent of n: n = 8 gives 31 - 28 = 3 bits, a
                        // value in 0..7.
                        nextBits(31 - Integer.numberOfLeadingZeros(nLow)).toLong() and 0xFFFF_FFFFL
                    } else if (nHigh != 1) {
                        (nextBits(31 - Integer.numberOfLeadingZeros(nHigh)).toLong() shl 32) + (nextInt().toLong() and 0xFFFF_FFFFL)
                    } else {
                        // The span is exactly 2^32, so one nextInt read as unsigned covers it.
                        nextInt().toLong() and 0xFFFF_FFFFL
                    }
                } else {
                    var bits: Long
                    var v: Long
                    // bits - v is the start of the n-sized block holding bits; if that block runs
                    // past Long.MAX_VALUE the sum overflows negative and the draw is retried, so
                    // every remainder stays equally likely.
                    do {
                        bits = nextLong() ushr 1
                        v = bits % n
                    } while (n - 1 + (bits - v) < 0)
                    rnd = v
                }
                return from + rnd
            }
            // The range is wider than Long.MAX_VALUE: draw until a value falls inside it
            while (true) {
                val rnd = nextLong()
                // The span exceeds Long.MAX_VALUE, so at least half of all Long values fall inside
                // and each draw has at least an even chance of ending the loop.
                if (from <= rnd && rnd < until) return rnd
            }
        }
        // Reached when until <= from, equal bounds included.
        throw IllegalArgumentException("Random range is empty: [$from, $until).")
    }

    internal abstract fun nextBits(bitCount: Int): Int

    internal abstract fun nextInt(): Int

    internal abstract fun nextLong(): Long

    /**
     * Overrides the bounded draw too, so the algorithm above is not used for this instance.
     */
    private class DefaultRandom : RandomSource(), Serializable {
        override fun nextBits(bitCount: Int): Int = PLATFORM_RANDOM.nextBits(bitCount)

        override fun nextInt(): Int = PLATFORM_RANDOM.nextInt()

        override fun nextLong(): Long = PLATFORM_RANDOM.nextLong()

        override fun nextLong(from: Long, until: Long): Long = PLATFORM_RANDOM.nextLong(from, until)

        private fun writeReplace(): Any = SerializedForm

        object SerializedForm : Serializable {
            private const val serialVersionUID = 0L

            /**
             * Deserializing yields the shared DEFAULT_RANDOM_ACCESSOR rather than a new
             * DefaultRandom.
             */
            private fun readResolve(): Any = DEFAULT_RANDOM_ACCESSOR
        }
    }

    public companion object {
        private val DEFAULT_RANDOM_ACCESSOR : RandomSource = DefaultRandom()

        private val PLATFORM_RANDOM: RandomSource = SdkVersionedFactory().createDelegate2()
    }
}
