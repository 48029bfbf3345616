/*
 * Maps each order-row button tap to an OrderAction and sends it through the item's own event
 * notifier, so the handler holds no state beyond the item it was built with. The write-review,
 * delivery-info, message and order-detail buttons each produce one action, and any other button
 * type does nothing.
 */
package kr.zalnobex.me.idus.presentation.order.list.product.item.order.product

import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import kr.zalnobex.me.idus.presentation.order.list.product.model.OrderType
import orderevent.OrderAction
import app.orderitem.OrderItemModel

class OrderButtonClickHandler(private val item: OrderItemModel) : (OrderButtonType) -> Unit {
    override fun invoke(buttonType: OrderButtonType) {
        when (buttonType) {
            OrderButtonType.WRITE_REVIEW -> {
                item.eventNotifier.send(OrderAction.Click.WriteReview(item.productId, item.productUuid))
            }

            OrderButtonType.DELIVERY_INFO -> {
                item.eventNotifier.send(
                    OrderAction.DeliveryInfo(
                        "${item.deliveryCompany} ${item.trackingNumber}",
                    ),
                )
            }

            OrderButtonType.MESSAGE -> {
                item.eventNotifier.send(
                    OrderAction.Message(
                        artistId = item.artistId,
                        orderUuid = item.orderUuid,
                    ),
                )
            }

            OrderButtonType.ORDER_DETAIL -> {
                // The order-detail button has two uses: for virtual-account orders it copies the
                // account instead of opening the order, so only other order types emit the
                // order-uuid click.
                if (item.orderType == OrderType.VIRTUAL_ACCOUNT) {
                    item.eventNotifier.send(OrderAction.CopyVirtualAccount(item.virtualAccount))
                } else {
                    item.eventNotifier.send(OrderAction.Click.OrderUuid(item.orderUuid))
                }
            }

            else -> Unit
        }
    }
}
