/*
 * Returns seeded pseudo-random booleans weighted by the two chance counts.
 */
package ly.img.android.pesdk.backend.random

class PseudoBoolRandom(
    val falseChance: Int = 1,
    val trueChance: Int = 1
) : SeedRandom {
    val pseudoRandom = PseudoRandom()

    /**
     * With falseChance 1 and trueChance 3, next(4) yields 0..3 and only 0 gives false.
     */
    fun get(): Boolean = pseudoRandom.next(falseChance + trueChance) >= falseChance

    override var seed: Long
        get() = pseudoRandom.seed
        set(value) {
            pseudoRandom.seed = value
        }
}
