/*
 * Renders order action buttons as a column of rows. OrderButtons walks each inner list,
 * OrderButtonRow lays those buttons out side by side at equal weight, and OrderButton picks a
 * filled or outlined button by style. A click reports only the button's type upward, so callers
 * act on an OrderButtonType rather than on the model.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import kr.zalnobex.me.idus.presentation.common.compose.component.button.RectangleButtonOutline
import kr.zalnobex.me.idus.presentation.common.compose.component.button.RectangleButtonPrimaryFill
import orderbutton.OrderButtonGroups
import orderbutton.OrderButtonModel

@Composable
fun OrderButton(button: OrderButtonModel, onClick: () -> Unit, modifier: Modifier) {
    // A style other than FILL or OUTLINE renders nothing, so that button takes no space in its
    // row.
    when (button.style) {
        OrderButtonStyle.FILL -> {
            RectangleButtonPrimaryFill(
                text = button.label,
                IdsRectangleButtonSize.Medium,
                modifier = modifier,
                enabled = button.enabled,
                onClick = onClick
            )
        }

        OrderButtonStyle.OUTLINE -> {
            RectangleButtonOutline(
                text = button.label,
                IdsRectangleButtonSize.Medium,
                IdsRectangleButtonOutlineType.Secondary,
                modifier = modifier,
                enabled = button.enabled,
                onClick = onClick
            )
        }


        else -> {}
    }
}

@Composable
fun OrderButtonRow(modifier: Modifier = Modifier, rows: List<OrderButtonModel>, onButtonClick: (OrderButtonType) -> Unit) {
    // Each button gets weight 1, so the buttons share the width equally after the 6 dp gaps. For
    // example, three buttons each get a third of the width left after two gaps.
    Row(
        modifier = Modifier.Companion.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = 6.dp)
    ) {
        rows.forEach { button ->
            OrderButton(
                button = button,
                onClick = { onButtonClick(button.type) },
                modifier = Modifier.Companion.weight(1f)
            )
        }
    }
}

/**
 * 버튼 렌더링 컴포넌트
 */

@Composable
fun OrderButtons(groups: OrderButtonGroups, modifier: Modifier = Modifier.Companion, onButtonClick: (OrderButtonType) -> Unit) {
    // An empty group list emits no Column at all, so the modifier and spacing apply to nothing.
    if (groups.rows.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each inner list becomes one horizontal row, stacked top to bottom 8 dp apart in list
        // order.
        groups.rows.forEach { rows ->
            OrderButtonRow(
                rows = rows,
                onButtonClick = onButtonClick
            )
        }
    }
}
