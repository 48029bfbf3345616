package cancelitem

import android.view.View
import app.home.realtime.BaseViewHolder
import app.item.viewholder.ItemEntry
import items.OrderModel

/**
 * The order cancel result list's amount rows (cancelresult.OrderCancelResultAdapter): [type] 0 is a cancelled product
 * (PRODUCT, layout_order_cancel_result_product_item, an app.item.viewholder.ItemEntry), 1 the refund amount (AMOUNT,
 * layout_order_cancel_result_refund_amount_item, an items.OrderModel) - as app.bridge.ViewMappers maps them. Both
 * layouts are plain (no binding class maps them), so the rows show their layouts as inflated.
 */
class CancelItemViewHolder(val type: Int, view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        when (type) {
            0 -> item as ItemEntry?
            else -> item as OrderModel?
        }
    }
}
