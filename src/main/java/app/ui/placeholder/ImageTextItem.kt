/*
 * Draws a centered placeholder block of an optional tinted icon, a title, a subtitle and trailing
 * content, stacked in a full-width column with 16dp side padding. Each part appears only when its
 * argument is non-null, and spacers are added so that gaps sit only next to parts that are shown.
 */
package app.ui.placeholder

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import typography.AppTypography
import theme.LocalAppTypography
import kr.zalnobex.me.idus.R

@Composable
fun ImageTextItem(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String?,
    @DrawableRes iconRes: Int? = null,
    content: (@Composable () -> Unit)? = null
) {
    // Text styles come from the typography provided by the composition and are resolved through
    // AppTypography.
    val typography = LocalAppTypography.current

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is 80dp square, tinted gray_999, and always followed by a 16dp gap, so with
            // no title the subtitle sits 16dp below it.
            if (iconRes != null) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.gray_999))
                )
                Spacer(Modifier.height(16.dp))
            }

            if (title != null) {
                Text(
                    text = title,
                    color = colorResource(R.color.gray_333),
                    textAlign = TextAlign.Center,
                    style = AppTypography.resolve(typography.titleStyle)
                )
            }

            if (subtitle != null) {
                // The 8dp gap is added only when a title is above; subtitle is a required
                // parameter but may be null, which hides it.
                if (title != null) {
                    Spacer(Modifier.height(8.dp))
                }

                Text(
                    text = subtitle,
                    color = colorResource(R.color.gray_333),
                    textAlign = TextAlign.Center,
                    style = AppTypography.resolve(typography.bodyStyle)
                )
            }

            if (content != null) {
                // The 16dp gap is added even when nothing is drawn above, e.g. content alone
                // starts 16dp below the top.
                Spacer(Modifier.height(16.dp))
                content()
            }
        }
    }

}
