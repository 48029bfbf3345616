/*
 * Presents a raw list as a read-only list of wrapper objects followed by a fixed tail of extra
 * items. Every read goes through get, which wraps a raw item on first access and reuses that
 * wrapper from a weakly keyed cache, while indices past the raw list map into the prebuilt extras.
 * Search, sub-list and iteration are all built on get and size, so they follow the raw list's
 * current contents.
 */
package ly.img.android.pesdk.backend.model

import java.util.WeakHashMap

import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Releasable
import ly.img.android.pesdk.backend.model.chunk.Resettable
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.IDataSource

/**
 * A read-only list that wraps the items of [list] on request with [wrap]
 * and appends [extraEndItemCount] extra items at its end.
 */
open class DelegateWrapperList<RawType, WrapperType>(
    val list: List<RawType>,
    extraItem: ((Int) -> WrapperType)? = null,
    private val extraEndItemCount: Int = 0,
    val wrap: (RawType) -> WrapperType,
    val useEqualsInsteadOfSame: Boolean = true
) : List<WrapperType>, IDataSource {
    /**
     * Keys are the raw values, held weakly, so a wrapper can be dropped once its raw value is no
     * longer referenced elsewhere and is rebuilt on the next read.
     */
    private val wrapperValueCache =
        WeakHashMap<RawType, WrapperType>()

    /**
     * Built once at construction, so each extra item is created a single time from its index.
     */
    private val extraItems =
        if (extraItem != null) List(extraEndItemCount) { extraItem(it) }
        else mutableListOf()

    private fun itemCache(index: Int, rawValue: RawType) =
        wrapperValueCache.getOrPut(rawValue) {
            wrap(rawValue)
        }

    // region Read Only operations

    override val size get() = list.size + extraEndItemCount

    /**
     * Example: with three raw items and two extras, size is 5, get(1) wraps list[1] and get(4)
     * returns extraItems[1].
     */
    override fun get(index: Int): WrapperType =
        if (index in list.indices) {
            itemCache(index, list[index])
        } else {
            extraItems[index - list.size]
        }

    /**
     * Linear scan through get, so a search also creates and caches wrappers for every raw item it
     * passes.
     */
    override fun indexOf(element: WrapperType): Int =
        (0 until size).firstOrNull { get(it) == element } ?: -1

    override fun lastIndexOf(element: WrapperType): Int =
        (size - 1 downTo 0).firstOrNull { get(it) == element } ?: -1

    /**
     * Callbacks are forwarded only when the raw list is itself a data source; otherwise nothing is
     * registered.
     */
    override fun addCallback(callback: DataSourceArrayList.Callback) {
        if (list is IDataSource) {
            list.addCallback(callback)
        }
    }

    override fun contains(element: WrapperType): Boolean = indexOf(element) != -1
    override fun containsAll(elements: Collection<WrapperType>): Boolean =
        elements.all { contains(it) }

    override fun isEmpty() = size < 1

    override fun listIterator(): ListIterator<WrapperType> = listIterator(0)
    override fun removeCallback(callback: DataSourceArrayList.Callback) {
        if (list is IDataSource) {
            list.removeCallback(callback)
        }
    }

    /**
     * Returns a new ArrayList filled through get, not a view that follows later changes.
     */
    override fun subList(
        fromIndex: Int,
        toIndex: Int
    ): List<WrapperType> = (fromIndex until toIndex).mapTo(ArrayList(toIndex - fromIndex)) {
        get(it)
    }

    override fun iterator() = listIterator()

    /**
     * The cursor is a plain index checked against the live size on each hasNext call.
     */
    override fun listIterator(index: Int): ListIterator<WrapperType> =
        object : ListIterator<WrapperType> {
            private var currentIndex = index

            override fun hasNext(): Boolean = size > currentIndex

            override fun hasPrevious(): Boolean = currentIndex > 0

            override fun next(): WrapperType = get(currentIndex++)

            override fun nextIndex(): Int = currentIndex

            override fun previous(): WrapperType = get(--currentIndex)

            override fun previousIndex(): Int = currentIndex - 1
        }

    // endregion

    /**
     * Releases all cached wrapper values and clears the cache
     */
    fun releaseWrapperCache() {
        // Only the first matching interface is called, checked in the order Recyclable,
        // Releasable, Resettable; clearing afterwards makes the next get build fresh wrappers.
        wrapperValueCache.values.forEach { item ->
            when (item) {
                is Recyclable -> item.recycle()
                is Releasable -> item.release()
                is Resettable -> item.reset()
            }
        }
        wrapperValueCache.clear()
    }
}
