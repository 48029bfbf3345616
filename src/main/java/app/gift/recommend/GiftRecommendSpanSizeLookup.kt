/*
 * Tells the grid how many columns each recommendation row occupies, reading the row's view type
 * from the activity's product adapter.
 */
package app.gift.recommend

import androidx.recyclerview.widget.GridLayoutManager
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendListViewType

class GiftRecommendSpanSizeLookup(
    val activity: GiftRecommendActivity,
    val manager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {

    // Products take one column; every other row spans the full width.
    override fun getSpanSize(position: Int): Int {
        return try {
            when (activity.productAdapter.getItemViewType(position)) {
                GiftRecommendListViewType.PRODUCT.ordinal ->
                    1
                else ->
                    manager.spanCount
            }
        } catch (e: Exception) {
            // Any exception while reading the view type falls back to a single column instead of
            // failing the layout pass.
            1
        }
    }
}
