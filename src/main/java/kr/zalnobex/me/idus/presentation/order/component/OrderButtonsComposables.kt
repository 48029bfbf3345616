/*
 * Draws order action buttons from an OrderButtonGroup as a vertical column of rows and reports the
 * OrderButtonType of any tapped button. OrderButtons walks the group's rows, OrderButtonRow wraps
 * each button's click in a lambda that forwards its type, and OrderButton draws a filled or
 * outlined rectangle button according to its style. Label and enabled state come straight from the
 * model. Within a row, the buttons share the width equally, with 6dp gaps, and rows sit 8dp apart.
 */
package kr.zalnobex.me.idus.presentation.order.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import design.IdsButtonStyle
import design.IdsColors

import kr.zalnobex.me.idus.presentation.common.compose.component.button.IdsRectangleFillButton
import kr.zalnobex.me.idus.presentation.common.compose.component.button.IdsRectangleOutlineButton

import orderbutton.OrderButtonGroup
import orderbutton.OrderButtonModel

@Composable
fun OrderButton(
    button: OrderButtonModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each OrderButtonStyle value has its own branch, so a new style needs a branch added here.
    when (button.style) {
        OrderButtonStyle.FILL -> {
            IdsRectangleFillButton(
                label = button.label,
                style = IdsButtonStyle.medium,
                onClick = onClick,
                modifier = modifier,
                icon = null,
                enabled = button.enabled
            )
        }

        OrderButtonStyle.OUTLINE -> {
            IdsRectangleOutlineButton(
                label = button.label,
                style = IdsButtonStyle.medium,
                color = IdsColors.Outline.border,
                onClick = onClick,
                enabled = button.enabled,
                modifier = modifier,
            )
        }
    }
}

@Composable
fun OrderButtonRow(
    buttons: List<OrderButtonModel>,
    onButtonClick: (OrderButtonType) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        buttons.forEach { button ->
            OrderButton(
                onClick = {
                    onButtonClick(button.type)
                },
                button = button,
                modifier = modifier.weight(1f)
            )
        }
    }
}

@Composable
fun OrderButtons(
    buttons: OrderButtonGroup,
    modifier: Modifier = Modifier,
    onButtonClick: (OrderButtonType) -> Unit
) {
    val groupedButtons = buttons.rows
    // An empty group emits nothing, not even an empty column.
    if (groupedButtons.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each inner list becomes one row, in the order given.
        groupedButtons.forEach { buttonList ->
            OrderButtonRow(
                onButtonClick = onButtonClick,
                buttons = buttonList
            )
        }
    }
}
