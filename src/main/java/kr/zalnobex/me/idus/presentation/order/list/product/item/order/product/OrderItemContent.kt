/*
 * Wraps an order item's button row in the app theme, so the buttons draw with the theme's styling.
 */
package kr.zalnobex.me.idus.presentation.order.list.product.item.order.product

import androidx.compose.runtime.Composable
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import app.orderitem.OrderItemModel

@Composable
fun OrderItemContent(
    item: OrderItemModel,
) {
    AppTheme {
        OrderButtonsContent(item = item)
    }
}
