package app.bridge

import app.order3.OrderTotalAmountItemViewModel
import app.ordertotal.OrderTotalPriviLiaViewModel
import app.receipt.OrderReceiptItemViewModel
import kr.zalnobex.me.idus.presentation.order.total.item.OrderTotalViewType

/**
 * The order total rows and the view type that picks their holder in OrderTotalAdapter.
 */
object IntFieldAppender {

    @JvmStatic
    fun viewTypeOf(item: OrderTotalAmountItemViewModel): OrderTotalViewType = OrderTotalViewType.TOTAL_AMOUNT

    @JvmStatic
    fun viewTypeOf(item: OrderTotalPriviLiaViewModel): OrderTotalViewType = OrderTotalViewType.PRODUCT_DETAIL

    @JvmStatic
    fun viewTypeOf(item: OrderReceiptItemViewModel): OrderTotalViewType = OrderTotalViewType.RECEIPT_BUTTON
}
