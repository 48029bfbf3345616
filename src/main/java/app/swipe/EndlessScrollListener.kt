package app.swipe

import androidx.recyclerview.widget.RecyclerView
import app.util3.getFirstVisibleItemPosition

/**
 * 무한 스크롤 [RecyclerView.OnScrollListener]
 *
 * @param visibleThreshold 다음 페이지 로드 타이밍 조절 값
 */
abstract class EndlessScrollListener(
    private val visibleThreshold: Int
) : RecyclerView.OnScrollListener() {

    /**
     * previousTotal and loading together mean onLoadMore fires once per page, until the item count
     * grows.
     */
    private var previousTotal = 0 // The total number of items in the dataset after the last load
    private var loading = true // True if we are still waiting for the last set of data to load.

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount: Int = recyclerView.childCount
        val totalItemCount: Int? = recyclerView.layoutManager?.itemCount
        val firstVisibleItem: Int = recyclerView.getFirstVisibleItemPosition()

        // Skip while nothing is laid out or there is no layout manager, so an empty list never
        // triggers a load.
        if (firstVisibleItem == RecyclerView.NO_POSITION || totalItemCount == null) {
            return
        }
        // A larger item count means the previous page has arrived, so loading can be allowed
        // again.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        // Loads when the last visible item is within visibleThreshold of the end; e.g. 50 total,
        // 10 visible, first 38, threshold 5 gives 40 <= 43.
        if (!loading && totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
            onLoadMore()
            loading = true
        }
    }

    /**
     * 다음 페이지를 로드한다
     */
    abstract fun onLoadMore()

    /**
     * Call this when the list is replaced, otherwise a smaller new total never clears the loading
     * flag.
     */
    fun reset() {
        previousTotal = 0
        loading = true
    }
}
