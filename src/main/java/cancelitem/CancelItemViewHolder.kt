package cancelitem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.home.realtime.BaseViewHolder
import app.item.viewholder.ItemEntry
import app.model.ViewBindingsKt
import items.OrderModel
import kr.zalnobex.me.idus.R

/**
 * The order cancel result list's amount rows (cancelresult.OrderCancelResultAdapter): [type] 0 is a cancelled product
 * (PRODUCT, layout_order_cancel_result_product_item, an app.item.viewholder.ItemEntry: the product's name, its picture's
 * URL as label, its artist as code and the row's bottom space as weight), 1 the refund amount (AMOUNT,
 * layout_order_cancel_result_refund_amount_item, an items.OrderModel: the refund estimate, points, gift card points,
 * payment refund and description) - as app.bridge.ViewMappers maps them. Both layouts are plain (no binding class maps
 * them): the holder writes the item into their views.
 */
class CancelItemViewHolder(val type: Int, view: View) : BaseViewHolder(view) {

    /**
     * Writes the row's item into its views; the cast fails fast on a wrong item type.
     */
    override fun bind(position: Int, item: Any?) {
        when (type) {
            0 -> (item as ItemEntry?)?.let { product ->
                ViewBindingsKt.loadImage(itemView.findViewById<ImageView>(R.id.iv_order_cancel_result_product), product.label, "center_crop", null, null, false)
                itemView.findViewById<TextView>(R.id.tv_order_cancel_result_product)?.text = product.name
                itemView.findViewById<TextView>(R.id.tv_order_cancel_result_artist)?.text = product.code
                itemView.setPadding(itemView.paddingLeft, 0, itemView.paddingRight, product.weight.toInt())
            }
            else -> (item as OrderModel?)?.let { refund ->
                showLine(R.id.ll_order_cancel_result_refund_estimation, R.id.tv_order_cancel_result_refund_estimation, refund.orderCreationDate)
                showLine(R.id.ll_order_cancel_result_refund_point, R.id.tv_order_cancel_result_refund_point, refund.expectedDelivery)
                showLine(R.id.ll_order_cancel_result_refund_gift_card_point, R.id.tv_order_cancel_result_refund_gift_card_point, refund.receiver)
                showLine(R.id.ll_order_cancel_result_refund_payment, R.id.tv_order_cancel_result_refund_payment, refund.sender)
                showLine(R.id.tv_order_cancel_result_refund_description, R.id.tv_order_cancel_result_refund_description, refund.totalPrice)
            }
        }
    }

    /** Shows the line [lineId] with [value] in its text view [valueId], or hides it when there is no value. */
    private fun showLine(lineId: Int, valueId: Int, value: String?) {
        itemView.findViewById<View>(lineId)?.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(valueId)?.text = value
    }
}
