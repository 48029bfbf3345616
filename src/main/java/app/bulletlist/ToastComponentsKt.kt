/*
 * Builds a toast card, a rounded and shadowed column with a message and close button, and a small
 * triangular tail drawn by BlurShadowDrawer. The card and the tail are separate composables, so a
 * caller places the tail beside the card itself.
 */
package app.bulletlist

import androidx.annotation.ColorRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ButtonThemeKey
import kr.zalnobex.me.idus.R

/**
 * Sizes the tail box, 12 by 6 dp by default, shifts it up half a dp, and fills it with the blurred
 * triangle in the given color resource.
 */
@Composable
@JvmName("ShadowBackground")
fun ShadowBackground(
    modifier: Modifier = Modifier,
    width: Dp = 12.dp,
    height: Dp = 6.dp,
    enabled: Boolean = true,
    blurRadius: Dp = 4.dp,
    @ColorRes color: Int = R.color.white,
) {
    Box(
        modifier
            .size(width, height)
            .offset(y = (-0.5).dp)
            .then(Modifier),
    ) {
        val tailColor = colorResource(color)
        // The drawer is remembered by blur radius and color, so a change of either builds a new
        // drawer.
        Canvas(Modifier.matchParentSize(), remember(blurRadius, tailColor) { BlurShadowDrawer(blurRadius, tailColor) })
    }
}

/**
 * Shows the message in at most maxLines lines, ellipsized beyond that, beside a 24 dp close button
 * that calls onClose.
 */
@Composable
fun Toast(
    message: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    @ColorRes backgroundColor: Int = R.color.white,
    onClose: () -> Unit,
) {
    val theme = ButtonThemeKey.current
    // Shadow comes before clip so it is drawn outside the rounded shape; clipping first would cut
    // the shadow off.
    Column(
        modifier = modifier
            .shadow(4.dp, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(backgroundColor))
            .padding(start = 8.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
    ) {
        // With an empty message neither the text nor the close button is shown, leaving only the
        // padded, shadowed background.
        if (message.isNotEmpty()) {
            Row {
                // Weight 1 gives the text all the width left over after the fixed-size close
                // button.
                Text(
                    text = message,
                    modifier = Modifier.weight(1f).padding(4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = theme.messageBody.copy(color = colorResource(R.color.gray_333)),
                )
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(24.dp),
                    content = SnackbarActionLambda,
                )
            }
        }
    }
}
