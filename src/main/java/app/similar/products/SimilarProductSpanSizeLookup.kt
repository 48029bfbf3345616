/*
 * Sizes rows of the similar product grid: PRODUCT rows take one column, and other view types such
 * as the header span every column.
 */
package app.similar.products

import androidx.recyclerview.widget.GridLayoutManager

import kr.zalnobex.me.idus.presentation.favorite.similar.view.SimilarProductViewType

class SimilarProductSpanSizeLookup(
    private val fragment: SimilarProductBottomSheet,
    private val manager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * Any exception from the adapter lookup gives a span of 1.
     */
    override fun getSpanSize(position: Int): Int {
        try {
            val viewType = fragment.adapter.getItemViewType(position)
            return when (viewType) {
                SimilarProductViewType.PRODUCT.ordinal -> {
                    1
                } else -> manager.spanCount
            }
        } catch (ex: Exception) {
            return 1
        }
    }
}
