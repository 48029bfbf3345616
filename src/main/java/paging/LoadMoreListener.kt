package paging

/**
 * Asked for the next page of a list when its end comes into view (the my-class list's binding calls it as the
 * list scrolls to its last row).
 */
interface LoadMoreListener {
    fun onLoadMore()
}
