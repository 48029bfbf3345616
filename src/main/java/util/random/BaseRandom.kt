package util.random

import java.util.Random as JavaRandom
import kotlin.random.Random

/**
 * Base class for [Random] implementations that delegate to a [java.util.Random].
 *
 * [nextBits] is implemented in terms of [nextInt].
 */
public abstract class BaseRandom : Random() {

    /** The underlying [java.util.Random] instance that this Random will delegate to. */
    abstract val delegate: JavaRandom

    /**
     * Returns the upper [bitCount] bits of the delegate's next Int, or 0 when [bitCount] is 0.
     */
    override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (delegate.nextInt() ushr (32 - bitCount))

    /**
     * Returns the delegate's next Int.
     */
    override fun nextInt(): Int = delegate.nextInt()

    /**
     * Returns a pseudorandom, uniformly distributed number in the range from 0 (inclusive) to
     * [bound] (exclusive).
     */
    fun nextIntBelow(bound: Int): Int = delegate.nextInt(bound)
}
