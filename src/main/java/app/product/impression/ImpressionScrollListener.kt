/*
 * Sends every scroll callback, whatever dx and dy are, to the owning ImpressionTracker's
 * visibility check.
 */
package app.product.impression

import androidx.recyclerview.widget.RecyclerView

class ImpressionScrollListener(private val owner: ImpressionTracker) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        owner.trackVisibleItems(recyclerView)
    }

}
