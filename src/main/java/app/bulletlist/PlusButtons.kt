/*
 * Draws a full-width, 44 dp tall button with rounded 10 dp corners, the shared brand gradient and
 * a faint dark border. Inside it, a leading icon, a one-line white label and a right arrow sit
 * centered in a row. The caller's modifier starts the chain, so its settings apply before the
 * fixed width, height and shape. A tap anywhere in the clipped area, padding included, calls
 * onClick.
 */
package app.bulletlist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import kr.zalnobex.me.idus.R
import theme.ButtonThemeKey
import typography.AppTypography

object PlusButtons {
    @Composable
    fun PlusTextButton(
        text: AnnotatedString,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        // The theme colors are read from the composition local while composing, because labelStyle
        // below needs the theme's labelText value.
        val appColors = ButtonThemeKey.localAppColors.current
        // clip and border use the same shape, so the gradient, the border and the click ripple all
        // follow the same 10 dp corners.
        RoundedCornerShape(10.dp).let { buttonShape ->
            modifier
                .fillMaxWidth(1.0f)
                .height(44.dp)
                .clip(buttonShape)
                .background(brush = BrandGradients.brush)
                .border(1.dp, Color.Black.copy(alpha = 0.08f), buttonShape)
                .also { bordered ->
                    bordered.clickable { onClick() }
                        .padding(horizontal = 12.dp)
                        .also { clickableModifier ->
                            Row(
                                modifier = clickableModifier,
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // contentDescription is null on both icons, so screen readers
                                // announce only the label. Color.Unspecified keeps this drawable's
                                // own colors, while the arrow is tinted white.
                                Icon(
                                    painter = painterResource(R.drawable.icon_dplus_p5),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = Color.Unspecified,
                                )
                                // Puts a 4 dp gap between the leading icon and the label.
                                Spacer(Modifier.width(4.dp))
                                // maxLines 1 with Ellipsis cuts a long label short with an
                                // ellipsis instead of wrapping it, which keeps the text inside the
                                // fixed 44 dp height.
                                Text(
                                    text = text,
                                    color = Color.White,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTypography.labelStyle(appColors.labelText),
                                )
                                // The trailing arrow is 20 dp, smaller than the 24 dp leading
                                // icon, and shares the label's white color.
                                Icon(
                                    painter = painterResource(R.drawable.arrow_right_p5),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    tint = Color.White,
                                )
                            }
                        }
                }
        }
    }
}
