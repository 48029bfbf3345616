/*
 * Returns seeded pseudo-random Ints from a range that the lambda supplies anew on every get.
 */
package ly.img.android.pesdk.backend.random

import kotlin.ranges.IntRange

class PseudoRangeRandom(var range: () -> IntRange) : SeedRandom {
    val pseudoRandom = PseudoRandom()

    fun get(): Int = pseudoRandom.next(range())

    override var seed: Long
        get() = pseudoRandom.seed
        set(value) {
            pseudoRandom.seed = value
        }
}
