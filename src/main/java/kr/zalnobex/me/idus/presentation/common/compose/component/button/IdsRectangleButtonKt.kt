/*
 * Two Material 3 button composables draw a rectangular button with 2dp corners. In both,
 * IdsRectangleButtonSize sets the height, horizontal padding, icon height and text style.
 * RectangleButtonOutline draws a white button whose border and content colours come from an
 * IdsRectangleButtonOutlineType. RectangleButtonPrimaryFill draws a filled button with white
 * content. Both place an optional tinted icon and then one centred line of text, and they switch
 * to fixed reduced-alpha colours when disabled.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize

/**
 * The height is chained after the caller's modifier, so a height the caller has already set is
 * applied first and takes precedence over the size's height. The vertical padding is fixed at 2dp
 * for every size.
 */
@Composable
fun RectangleButtonOutline(
    text: String,
    idsRectangleButtonSize: IdsRectangleButtonSize,
    idsRectangleButtonOutlineType: IdsRectangleButtonOutlineType,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .height(idsRectangleButtonSize.height),
        enabled = enabled,
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.White,
            contentColor = colorResource(id = idsRectangleButtonOutlineType.secondaryColorRes),
            disabledContainerColor = Color.White,
            disabledContentColor = colorResource(id = 2131099887).copy(alpha = 0.3f)
        ),
        border = BorderStroke(
            width = 1.dp,
            color = if (enabled) {
                // The border is set apart from ButtonColors, so the enabled state must be checked
                // here. An enabled button uses the type's primaryColorRes, while a disabled one
                // drops to a fixed colour at 20% alpha.
                colorResource(id = idsRectangleButtonOutlineType.primaryColorRes)
            } else {
                colorResource(id = 2131099888).copy(alpha = 0.2f)
            }
        ),
        contentPadding = PaddingValues(
            horizontal = idsRectangleButtonSize.paddingHorizontal,
            vertical = 2.dp
        )
    ) {
        // The icon and its 2dp spacer are emitted only when iconRes is non-null, so text-only
        // buttons get no leading gap.
        iconRes?.let {
            // Tinting with LocalContentColor makes the icon follow the content colour the button
            // provides, including the disabled 30% alpha colour.
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .height(idsRectangleButtonSize.iconHeight),
                colorFilter = ColorFilter.tint(LocalContentColor.current)
            )
            // This spacer keeps a 2dp gap between the icon and the label.
            Spacer(modifier = Modifier.width(2.dp))
        }
        // The label stays on one line and ends in an ellipsis when it does not fit the button's
        // width.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = idsRectangleButtonSize.textStyle
        )
    }
}

/**
 * Takes any IdsRectangleButtonSize, as the outline variant does. The disabled fill and content
 * colours match the outline button's disabled border and content colours.
 */
@Composable
fun RectangleButtonPrimaryFill(
    text: String,
    idsRectangleButtonSize: IdsRectangleButtonSize,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // No border is passed, so unlike the outline variant the shape is defined only by the
    // container colour.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(idsRectangleButtonSize.height),
        enabled = enabled,
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = 2131100559),
            contentColor = Color.White,
            disabledContainerColor = colorResource(id = 2131099888).copy(alpha = 0.2f),
            disabledContentColor = colorResource(id = 2131099887).copy(alpha = 0.3f)
        ),
        contentPadding = PaddingValues(
            horizontal = idsRectangleButtonSize.paddingHorizontal,
            vertical = 2.dp
        )
    ) {
        // The icon block follows the same rules as the outline variant, so both buttons lay out
        // identically for the same size.
        iconRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .height(idsRectangleButtonSize.iconHeight),
                colorFilter = ColorFilter.tint(LocalContentColor.current)
            )
            Spacer(modifier = Modifier.width(2.dp))
        }
        // Long labels are cut to a single ellipsized line instead of growing the fixed-height
        // button.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = idsRectangleButtonSize.textStyle
        )
    }
}
