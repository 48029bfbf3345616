/*
 * Sizes up-sell grid cells: view types whose ordinal is at most PRODUCT's take one span, and any
 * other type spans the whole row.
 */
package app.context

import androidx.recyclerview.widget.GridLayoutManager

import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductViewType

internal class UpSellSpanSizeLookup(val activity: UpSellProductListActivity, val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    /**
     * With spanCount 2, for example, a wider row takes 2 spans.
     */
    override fun getSpanSize(position: Int): Int = if (activity.adapter.getItemViewType(position) <= UpSellProductViewType.PRODUCT.ordinal) {1} else {layoutManager.spanCount}
}
