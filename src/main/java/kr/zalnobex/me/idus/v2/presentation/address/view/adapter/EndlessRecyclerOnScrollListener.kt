package kr.zalnobex.me.idus.v2.presentation.address.view.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the address screens' lists: each time the list is scrolled down to its end it
 * counts one more page and hands that page number to [onLoadMore]. [context] is the screen that owns
 * the list.
 */
abstract class EndlessRecyclerOnScrollListener(val context: Context) : RecyclerView.OnScrollListener() {

    /** The last page handed to [onLoadMore]; 0 before the first call. */
    var currentPage = 0
        private set

    abstract fun onLoadMore(currentPage: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only a downward scroll that can go no further counts as reaching the end.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            currentPage++
            onLoadMore(currentPage)
        }
    }
}
