package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * A [DataSourceArrayList] that is a wrapper for another [DataSourceArrayList] with a built in filter.
 */
class FilteredDataSourceList<T> : DataSourceArrayList<T>(), DataSourceArrayList.Callback {
    /**
     * Decides per source item whether it shows up in this filtered view.
     */
    interface Filter<T> {
        fun itemShouldBeInList(item: T): Boolean
    }

    private var source: DataSourceArrayList<T> = DataSourceArrayList()
    private var filter: Filter<T>? = null

    /**
     * Sets a optional filter that determents which elements are in the [FilteredDataSourceList] or not
     * @param filter a [Filter] that is called for every Element on every change or null to unset it
     */
    fun setFilter(filter: Filter<T>?) {
        // Re-filters all source items at once so the view matches the new filter.
        this.filter = filter
        invalidateWrapperList()
    }

    /**
     * Assign a new source to wrap. If this [FilteredDataSourceList] was already assigned
     * with a source and call back, make sure to remove the old source and call back before.
     * @param list that should be filtered and wrapped
     * @see DataSourceArrayList.removeCallback
     */
    fun setSource(list: DataSourceArrayList<T>) {
        // Re-assigning the same source is a no-op, so the callback is never registered twice.
        if (source !== list) {
            source.removeCallback(this)
            source = list
            list.addCallback(this)
        }
    }

    override fun listItemChanged(data: List<*>, index: Int) {
        // Drops items already gone from the source before looking up the changed one.
        searchAndDestroyUnreferencedItems()
        val filter: Filter<T>? = filter
        val item: T = source[index]
        val isInFilteredList: Boolean = contains(item)
        val shouldBeInList: Boolean = filter == null || filter.itemShouldBeInList(item)
        when {
            shouldBeInList && !isInFilteredList -> addItemFromSource(index)
            !shouldBeInList && isInFilteredList -> remove(item)
        }
    }

    override fun listItemAdded(data: List<*>, index: Int) {
        val item = source[index]

        val filter: Filter<T>? = filter
        if (filter == null || filter.itemShouldBeInList(item)) {
            addItemFromSource(index)
        } else {
            remove(item)
        }
    }

    override fun listInvalid(data: List<*>) {
        invalidateWrapperList()
    }

    override fun listItemRemoved(data: List<*>, index: Int) {
        // We skip this function and remove the items at beforeListItemRemoved()
    }

    /**
     * Removal must happen before the source drops the item, because source[index] no longer points
     * at it afterwards.
     */
    override fun beforeListItemRemoved(data: List<*>, index: Int) {
        remove(source[index])
    }

    override fun beforeListItemsRemoved(data: List<*>, from: Int, to: Int) {
        // The range is inclusive of to, unlike listItemsAdded, which stops before to.
        for (i in from..to) {
            remove(source[i])
        }
    }

    fun invalidateWrapperList() {
        for (i in 0 until source.size) {
            val item: T = source[i]
            val isInFilteredList: Boolean = contains(item)
            val filter: Filter<T>? = filter
            val shouldBeInList: Boolean = filter == null || filter.itemShouldBeInList(item)
            // If contains on source -> may add
            // If missing in source -> remove
            if (shouldBeInList && !isInFilteredList) {
                addItemFromSource(i)
            } else if (!shouldBeInList && isInFilteredList) {
                remove(item)
            }
        }
        searchAndDestroyUnreferencedItems()
    }

    override fun listItemsAdded(data: List<*>, from: Int, to: Int) {
        for (i in from until to) {
            listItemAdded(data, i)
        }
    }

    override fun listItemsRemoved(data: List<*>, from: Int, to: Int) {
        // We skip this function and remove the items at beforeListItemsRemoved()
    }

    /**
     * Inserts the item right after the nearest earlier source item already shown, keeping source
     * order. Example: source [a, b, c] with only a shown; adding c puts it at index 1.
     */
    private fun addItemFromSource(index: Int) {
        val item = source[index]

        // if no element found, add at first position
        var bestIndexFound = 0
        // loop back to find the position before this object
        for (i in index - 1 downTo 0) {
            val f = indexOf(source[i])
            // found a element where this object can be after
            if (f > -1) {
                bestIndexFound = f + 1 // +1 right after this element
                break
            }
        }

        add(bestIndexFound, item)
    }

    private fun searchAndDestroyUnreferencedItems() {
        val count = size
        var i = 0
        // count is taken once, so after a removal the loop can run past the shrunken list; the
        // exception catch absorbs the out-of-range get.
        while (i < count) {
            try {
                // get function may crash if the element are remove in the main thread
                if (!source.contains(get(i))) {
                    removeAt(i)
                    i--
                }
            } catch (e: Exception) {
            }
            i++
        }
    }
}
