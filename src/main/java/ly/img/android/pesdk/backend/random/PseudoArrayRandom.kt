/*
 * Picks pseudo-random elements from an array that the list lambda supplies anew on every get.
 */
package ly.img.android.pesdk.backend.random

class PseudoArrayRandom<T>(var list: () -> Array<T>) : SeedRandom {
    val pseudoRandom = PseudoRandom()

    fun get(): T = pseudoRandom.pickNext(list())

    override var seed: Long
        get() = pseudoRandom.seed
        set(value) {
            pseudoRandom.seed = value
        }
}
