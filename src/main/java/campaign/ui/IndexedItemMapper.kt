package campaign.ui

/**
 * Calls [onItem] with an index and the item at that index.
 */
class IndexedItemMapper(private val onItem: (Int, Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * An index outside items throws before onItem is called.
     */
    override fun invoke(index: Int): Any? = onItem.invoke(index, items[index])
}
