// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.chunk

/**
 * The head of a chain of recyclables that were obtained for one piece of work. [last] is the
 * newest member of the chain; [recycle] recycles all of them.
 */
class RecyclerMark private constructor() : Recyclable {
    private var nextRecyclable: Recyclable? = null
    override fun getAlsoRecyclable(): Recyclable? = nextRecyclable
    override fun replaceAlsoRecyclable(recyclable: Recyclable?) {
        nextRecyclable = recyclable
    }

    /** The newest object of the chain, where the next one is hooked. */
    var last: Recyclable = this

    override fun recycle() {
        recycleChain()
        last = this
        synchronized(pool) { if (pool.size < MAX_POOL) pool.add(this) }
    }

    /** Adds [recyclable] to this mark and makes it [last]. */
    fun <T : Recyclable> add(recyclable: T): T {
        last.setAlsoRecyclable(recyclable)
        last = recyclable
        return recyclable
    }

    companion object {
        private const val MAX_POOL = 100
        private val pool = ArrayList<RecyclerMark>()

        @JvmStatic
        fun obtain(): RecyclerMark = synchronized(pool) { pool.removeLastOrNull() } ?: RecyclerMark()
    }
}
