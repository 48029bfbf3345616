/*
 * Gives each product-type row one grid column and every other row type the manager's full span
 * count, so non-product rows fill a whole line.
 */
package app.observer

import androidx.recyclerview.widget.GridLayoutManager
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountNudgingViewType

class BundleSpanSizeLookup(
  private val owner: BundleDiscountNudgingBottomSheet,
  private val manager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int): Int = try {
    val type = owner.adapter.getItemViewType(position)
    if(type == BundleDiscountNudgingViewType.PRODUCT.ordinal) {
      1
    } else {
      manager.spanCount
    }
  } catch (e: Exception) {
    // Any exception from the adapter lookup falls back to one column.
    1
  }
}
