/*
 * Renders an item's grouped order buttons and wires every tap to a fresh click handler built from
 * that same item.
 */
package kr.zalnobex.me.idus.presentation.order.list.product.item.order.product

import androidx.compose.runtime.Composable
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtons
import app.orderitem.OrderItemModel

@Composable
fun OrderButtonsContent(
    item: OrderItemModel,
) {
    OrderButtons(
        groups = item.buttonTypes,
        onButtonClick = OrderButtonClickHandler(item),
    )
}
