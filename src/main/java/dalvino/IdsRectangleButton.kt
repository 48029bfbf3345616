/*
 * Wraps the Material 3 outlined and filled buttons in the app's rectangular style. Height,
 * horizontal padding, icon size and text style come from an IdsRectangleButtonSize. Both buttons
 * wrap the click handler with rememberOnClick, use a 2 percent corner radius and hand their
 * content to their own row content composable. The outlined button takes its text and border
 * colors from an IdsRectangleButtonOutlineType, while the filled one always draws white content on
 * orange.
 */
package dalvino

import ag.rememberOnClick
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R

@Composable
fun OutlinedButton(
    text: String,
    idsRectangleButtonSize: IdsRectangleButtonSize,
    idsRectangleButtonOutlineType: IdsRectangleButtonOutlineType,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The border follows enabled: the type's primary color when enabled, and a faded gray when
    // disabled. Content uses the secondary color, so Secondary shows a gray_ac border around
    // gray_333 text, and the container stays white in both states.
    androidx.compose.material3.OutlinedButton(
        onClick = rememberOnClick(onClick),
        modifier = modifier.height(idsRectangleButtonSize.height),
        enabled = enabled,
        shape = RoundedCornerShape(percent = 2),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.White,
            contentColor = colorResource(idsRectangleButtonOutlineType.secondaryColorRes),
            disabledContainerColor = Color.White,
            disabledContentColor = colorResource(R.color.gray_333).copy(alpha = 0.3f),
        ),
        border = BorderStroke(
            width = 1.dp,
            color = if (enabled)
                colorResource(idsRectangleButtonOutlineType.primaryColorRes)
            else
                colorResource(R.color.gray_666).copy(alpha = 0.2f)
        ),
        contentPadding = PaddingValues(horizontal = idsRectangleButtonSize.paddingHorizontal),
        content = {
            OutlinedButtonContent(
                iconRes = iconRes,
                size = idsRectangleButtonSize,
                text = text
            )
        }

    )
}

@Composable
fun Button(
    text: String,
    idsRectangleButtonSize: IdsRectangleButtonSize,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // When disabled, the orange container becomes a faded gray and the white content becomes a
    // faded dark gray.
    androidx.compose.material3.Button(
        onClick = rememberOnClick(onClick),
        modifier = modifier.height(idsRectangleButtonSize.height),
        enabled = enabled,
        shape = RoundedCornerShape(percent = 2),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.orange_500),
            contentColor = Color.White,
            disabledContainerColor = colorResource(R.color.gray_666).copy(alpha = 0.2f),
            disabledContentColor = colorResource(R.color.gray_333).copy(alpha = 0.3f),
        ),
        contentPadding = PaddingValues(horizontal = idsRectangleButtonSize.paddingHorizontal),
        content = {
            ButtonContent(
                iconRes = iconRes,
                size = idsRectangleButtonSize,
                text = text
            )
        }
    )
}
