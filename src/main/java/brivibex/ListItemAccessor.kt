package brivibex

import callback.Callback

class ListItemAccessor(
    val items: List<Any?>,
) : Callback<Int, Any?> {
    /**
     * Reads the item at p1, so an index outside the list throws; null is always returned.
     */
    override fun invoke(p1: Int): Any? {
        val index: Int = p1
        // Reads the item at the index; no content type is given back.
        items[index]
        return null
    }
}
