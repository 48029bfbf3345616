package app.order.cancelresult

import app.order.cancelresult.amount.OrderModel
import app.order.cancelresult.product.CancelProductItemModel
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
                title = stringProvider.getResultStatus(
                    hideOption,
                    count = TextUtils2.formatCount(cancelInfoItem.count)
                ),
                description = cancelInfoItem.typeDescription.orEmpty(),
                notifyCount = notifyCount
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
                CancelProductItemModel(
                    productName = item.productName.orEmpty(),
                    productImageUrl = item.productImageUrl.orEmpty(),
                    artistNameText = item.artistName.orEmpty(),
                    spaceVertical = verticalSpacing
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
                estimateTitle = cancelInfoItem.refundEstimation.orEmpty(),
                estimatePointAmount = cancelInfoItem.refundPoint.orEmpty(),
                estimateDorveZoAmount = cancelInfoItem.refundDorveZo.orEmpty(),
                payment = cancelInfoItem.refundPayment.orEmpty(),
                paymentGuide = cancelInfoItem.refundDescription.orEmpty()
            )
        )

        return items
    }
}
