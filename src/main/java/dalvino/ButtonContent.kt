/*
 * Lays out a filled button's row content: an optional icon tinted with the current content color,
 * a 2 dp gap, then the label. The label sits on one centered line and is cut with an ellipsis when
 * too long. Icon height and text style come from the given IdsRectangleButtonSize.
 */
package dalvino

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.ButtonContent(
    iconRes: Int?,
    size: IdsRectangleButtonSize,
    text: String
) {
    // With a null iconRes, neither the icon nor the gap is drawn, so the text starts right at the
    // padding edge.
    iconRes?.let {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.height(size.iconHeight),
            colorFilter = ColorFilter.tint(LocalContentColor.current),
        )
        Spacer(Modifier.width(2.dp))
    }
    Text(
        text = text,
        style = size.textStyle,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
