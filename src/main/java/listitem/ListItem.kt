package listitem

/**
 * An entry of a RecyclerView list whose adapter picks the row layout from [getViewType], the
 * ordinal of the list's view type enum.
 */
interface ListItem {
    fun getViewType(): Int
}
