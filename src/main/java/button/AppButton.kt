package button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dalvino.IdsRectangleButtonOutlineType
import dalvino.OutlinedButton

/**
 * A text button of the given [size] drawn in the given [style]; a line button is the design
 * system's outlined rectangle button with the secondary outline.
 */
@Composable
fun AppButton(
    text: String,
    size: ButtonSize,
    style: ButtonStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    when (style) {
        ButtonStyle.Line -> OutlinedButton(
            text = text,
            idsRectangleButtonSize = size.rectangleSize,
            idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Secondary,
            modifier = modifier,
            onClick = onClick
        )
    }
}
