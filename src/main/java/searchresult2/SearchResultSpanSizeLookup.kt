/*
 * Gives a product row one span and every other row the full span count, so products fill the
 * columns while other rows take a whole line.
 */
package searchresult2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.presentation.search.result.view.adapter.SearchResultViewType

class SearchResultSpanSizeLookup(val recyclerView: RecyclerView, val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return try {
            recyclerView.adapter?.let { adapter ->
                when (adapter.getItemViewType(position)) {
                    SearchResultViewType.PRODUCT.ordinal -> {
                        1
                    }
                    else -> {
                        layoutManager.spanCount
                    }
                }
            } ?: run {
                layoutManager.spanCount
            }
        } catch (e: Exception) {
            1
        }
    }
}
