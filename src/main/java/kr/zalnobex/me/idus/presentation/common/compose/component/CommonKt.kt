/*
 * Draws a filled triangle behind an otherwise empty Spacer. Its size comes entirely from the
 * passed modifier, and without a size nothing appears.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill

@Composable
fun Triangle(
    modifier: Modifier,
    color: Color
) {
    Spacer(
        modifier = modifier
            .drawBehind {
                // The apex is at top center and the base runs along the bottom edge. A 20x10 area
                // gives the points (10,0), (0,10) and (20,10).
                val trianglePath = Path().apply {
                    moveTo(x = size.width / 2f, y = 0f)
                    lineTo(x = 0f, y = size.height)
                    lineTo(x = size.width, y = size.height)
                    close()
                }
                drawPath(
                    trianglePath,
                    color = color,
                    style = Fill
                )
            }
    )
}
