/*
 * Produces a deterministic integer sequence from a seed, since each value is written back as the
 * next seed. The bounded, range, float, boolean and pick helpers all derive from next().
 */
package ly.img.android.pesdk.backend.random

import kotlin.ranges.IntRange

class PseudoRandom(
    override var seed: Long = System.nanoTime()
) : SeedRandom {

    companion object {
        const val MAX = Int.MAX_VALUE
        const val SEED_DIVIDER = 127773
        const val SEED_HIGH_MULTIPLY = 2836
        const val SEED_LOW_MULTIPLY = 16807
    }

    /**
     * Multiplies the seed by SEED_LOW_MULTIPLY modulo MAX, splitting it by SEED_DIVIDER so
     * products fit in Int. Seed 1 gives 16807, which becomes the seed.
     */
    fun next(): Int {
        val intSeed = seed.toInt()
        val temp = intSeed / SEED_DIVIDER
        var result = intSeed % SEED_DIVIDER * SEED_LOW_MULTIPLY - temp * SEED_HIGH_MULTIPLY
        if (result <= 0) {
            result += MAX
        }
        if (result == -1) {
            result = MAX - 1
        }
        seed = result.toLong()
        return result
    }

    fun nextBool() = (next() % 2) == 0

    fun nextFloat() = next() / MAX.toFloat()

    fun <T> pickNext(from: Array<T>): T {
        return from[next(from.count())]
    }

    fun <T> pickNext(from: List<T>): T {
        return from[next(from.count())]
    }

    /**
     * An empty array or list passed to pickNext reaches here with 0, and the Int remainder then
     * throws ArithmeticException.
     */
    fun next(range: Int): Int {
        return next() % range
    }

    /**
     * Both ends are inclusive: from 2 to 5 calls next(4) + 2, giving 2..5.
     */
    fun next(from: Int = 0, to: Int): Int {
        return next(to - from + 1) + from
    }

    fun next(range: IntRange): Int {
        return next(range.start, range.endInclusive)
    }
}
