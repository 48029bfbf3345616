/*
 * Base iterator over a flat array of alternating keys and values; reset supplies array, size and
 * start.
 */
package app.collections.map

internal abstract class MapIterator<K, V, T>: Iterator<T> {
    var size = 0
    var index = 0
    var array: Array<Any?> = MapDefaults.EMPTY.buffer

    fun reset(size: Int, index: Int, items: Array<Any?>) {
        this.array = items
        this.size = size
        this.index = index
    }

    /**
     * next advances by two per pair, so size counts array slots, not entries.
     */
    override fun hasNext() = index < size
}
