package app.order.cancelresult

import items.OrderModel
import app.item.viewholder.ItemEntry
import adapter.DividerItemModel
import app.util3.TextUtils2

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelInfoItem
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultStringProvider

object OrderCancelResultItemFactory {

    /**
     * Order is fixed: status divider first, then one row per product, then the refund summary only
     * when hasRefundInfo is true.
     */
    fun createItems(
        cancelInfoItem: OrderCancelInfoItem,
        hideOption: String,
        itemSpacing: ItemSpacing,
        stringProvider: OrderCancelResultStringProvider,
        notifyCount: Boolean,
    ): ArrayList<Any> {
        val items = arrayListOf<Any>()

        items.add(
            DividerItemModel(
                uuid = stringProvider.getResultStatus(
                    hideOption,
                    count = TextUtils2.formatCount(cancelInfoItem.count)
                ),
                name = cancelInfoItem.typeDescription.orEmpty(),
                enabled = notifyCount
            )
        )

        val productList = cancelInfoItem.productList
        // A null product list adds no rows; an empty one likewise.
        productList?.forEachIndexed { index, item ->
            val verticalSpacing = if (index == productList.lastIndex) {
                itemSpacing.spaceSmall
            } else {
                itemSpacing.spaceLarge
            }
            items.add(
                ItemEntry(
                    name = item.productName.orEmpty(),
                    label = item.productImageUrl.orEmpty(),
                    code = item.artistName.orEmpty(),
                    weight = verticalSpacing
                )
            )
        }

        // Without refund info the list ends after the products, so no empty refund block is shown.
        if (cancelInfoItem.hasRefundInfo.not()) {
            return items
        }

        // Missing labels become empty strings rather than null so the model never holds null text.
        items.add(
            OrderModel(
                orderCreationDate = cancelInfoItem.refundEstimation.orEmpty(),
                expectedDelivery = cancelInfoItem.refundPoint.orEmpty(),
                receiver = cancelInfoItem.refundDorveZo.orEmpty(),
                sender = cancelInfoItem.refundPayment.orEmpty(),
                totalPrice = cancelInfoItem.refundDescription.orEmpty()
            )
        )

        return items
    }
}
