// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.chunk

/**
 * An object that goes back to its pool with [recycle]. Objects can be chained with
 * [setAlsoRecyclable]: recycling one recycles the whole chain behind it.
 */
interface Recyclable {
    /** The next object of the chain, recycled together with this one. */
    fun getAlsoRecyclable(): Recyclable?

    /** Replaces the next object of the chain. */
    fun replaceAlsoRecyclable(recyclable: Recyclable?)

    /** Puts this object and the chain behind it back into their pools. */
    fun recycle()

    /** Hooks [recyclable] at the end of this object's chain. */
    fun setAlsoRecyclable(recyclable: Recyclable?) {
        if (recyclable == null || recyclable === this) return
        var tail: Recyclable = this
        while (true) {
            val next = tail.getAlsoRecyclable() ?: break
            if (next === recyclable) return
            tail = next
        }
        tail.replaceAlsoRecyclable(recyclable)
    }

    /** Recycles the chain behind this object and unhooks it. */
    fun recycleChain() {
        val next = getAlsoRecyclable()
        replaceAlsoRecyclable(null)
        next?.recycle()
    }
}
