/*
 * Sets the span size for each position of the engraving grid. With a span count of 2, a product
 * takes 1 span, while a load-more or count row takes both.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListViewType

// Product items take a single column; every other row spans the full width.
class EngravingSpanSizeLookup(
    private val activity: CustomEngravingListActivity,
    private val manager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = try {
        if (activity.productAdapter.getItemViewType(position) == CustomEngravingListViewType.PRODUCT.ordinal) {
            1
        } else {
            manager.spanCount
        }
    } catch (e: Exception) {
        1
    }
}
