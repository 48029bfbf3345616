/*
 * Draws order buttons in Compose. The group stacks each inner list of OrderButtonData as a
 * full-width row, with rows 8dp apart. Each row splits its width equally among its buttons, with
 * 6dp between them. Each button is drawn filled or outlined according to its style. A click passes
 * only the button's OrderButtonType to the shared callback, so the caller decides what action
 * follows.
 */
package order.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import callback.Callback
import dalvino.Button
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import dalvino.OutlinedButton
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonStyle
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType

@Composable
fun drawOrderButtonGroup(
    orderButtonData: OrderButtonData, modifier: Modifier = Modifier, onButtonClick: Callback<OrderButtonType, Unit>
) {
    // With no rows, nothing is emitted at all, not even an empty Column, so the caller's modifier
    // takes no space.
    if (orderButtonData.orderButtons.isEmpty()) return
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        for (orderButtons in orderButtonData.orderButtons) {
            drawOrderButtonRow(orderButtons, onButtonClick)
        }
    }
}

@Composable
fun drawOrderButtonRow(
    orderButtons: List<OrderButtonItemViewModel>,
    onButtonClick: Callback<OrderButtonType, Unit>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (item in orderButtons) {
            // A weight of 1f on every button gives each an equal share of the row. For example,
            // three buttons each get one third of the width left after the two 6dp gaps.
            drawOrderButton(
                item = item,
                onClick = {
                    onButtonClick(item.orderButtonType)
                },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
fun drawOrderButton(
    item: OrderButtonItemViewModel, onClick: () -> Unit, modifier: Modifier
) {
    // FILL draws a solid button and OUTLINE draws one with the Secondary outline. Both use the
    // Medium size and pass through the item's label and enabled flag.
    when (item.orderButtonStyle) {
        OrderButtonStyle.FILL -> Button(
            text = item.label,
            idsRectangleButtonSize = IdsRectangleButtonSize.Medium,
            onClick = onClick,
            modifier = modifier,
            enabled = item.isEnabled,
        )

        OrderButtonStyle.OUTLINE -> OutlinedButton(
            text = item.label,
            idsRectangleButtonSize = IdsRectangleButtonSize.Medium,
            idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Secondary,
            onClick = onClick,
            modifier = modifier,
            enabled = item.isEnabled,
        )
    }
}
