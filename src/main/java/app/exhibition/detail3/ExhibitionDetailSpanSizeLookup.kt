/*
 * Sizes exhibition detail grid rows: product rows take one column, and every other view type spans
 * the whole row.
 */
package app.exhibition.detail3

import androidx.recyclerview.widget.GridLayoutManager

import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

class ExhibitionDetailSpanSizeLookup(
    private val activity: ExhibitionDetailActivity,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * With a span count of 2, products sit two per row while a header or filter row gets 2; any
     * exception from the adapter lookup yields 1.
     */
    override fun getSpanSize(position: Int): Int {
        try {
            val viewType = activity.adapter.getItemViewType(position)
            return when (viewType) {
                ExhibitionDetailViewType.EXHIBITION_DETAIL_PRODUCT.ordinal -> {
                    1
                }
                else -> layoutManager.spanCount
            }
        } catch (ex: Exception) {
            return 1
        }
    }
}
