/*
 * One order button: the type reported on click, its label, fill or outline style, enabled flag and
 * optional scheme.
 */
package order.button

import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonStyle
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType

data class OrderButtonItemViewModel(
    val orderButtonType: OrderButtonType,
    val label: String,
    val orderButtonStyle: OrderButtonStyle,
    val isEnabled: Boolean,
    val scheme: String?,
)
