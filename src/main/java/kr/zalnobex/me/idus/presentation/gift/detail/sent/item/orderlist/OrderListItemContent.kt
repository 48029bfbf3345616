/*
 * Hosts OrderListItemCard in a classic Android View for view-based screens, inside AppTheme. Only
 * the orderItems of the given data reach the card.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.item.orderlist

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import kr.zalnobex.me.idus.presentation.gift.detail.sent.compose.OrderListItemCard
import orderlistinfo.OrderListItemData

/**
 * The constructor requires the item data, so the view can only be created in code, not inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
internal class OrderListItemContent(
    context: Context,
    private val orderListItem: OrderListItemData
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        AppTheme {
            OrderListItemCard(
                item = orderListItem.orderItems
            )
        }
    }
}
