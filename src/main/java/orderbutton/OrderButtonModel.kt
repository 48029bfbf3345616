package orderbutton

import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonStyle
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType

/**
 * One order action button as drawn: its action, text, look (null draws nothing) and whether it
 * can be tapped; [scheme] is the link the server gave for it.
 */
data class OrderButtonModel(
    val type: OrderButtonType,
    val label: String,
    val style: OrderButtonStyle?,
    val enabled: Boolean,
    val scheme: String? = null,
)
