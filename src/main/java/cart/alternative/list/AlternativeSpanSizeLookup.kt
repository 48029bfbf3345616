/*
 * Sizes grid cells from the activity's adapter view types: types whose ordinal is above PRODUCT
 * fill the whole row, and the rest take one span.
 */
package cart.alternative.list

import androidx.recyclerview.widget.GridLayoutManager

import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixViewType

class AlternativeSpanSizeLookup(
    val activity: PritaNixListActivity,
    val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return try {
            val typeId = activity.adapter.getItemViewType(position)
            if (typeId > PritaNixViewType.PRODUCT.ordinal) {
                layoutManager.spanCount
            } else {
                1
            }
        } catch (e: Exception) {
            1
        }
    }

}
