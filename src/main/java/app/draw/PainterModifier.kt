/*
 * Adds a PainterElement to the modifier chain, so the painter draws and sizes the node to its
 * intrinsic size. contentScale and colorFilter have no defaults and must always be passed.
 */
package app.draw

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

fun Modifier.painter(
    painter: Painter,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter?,
): Modifier = this then PainterElement(
    painter = painter, alignment = alignment, contentScale = contentScale, alpha = alpha, colorFilter = colorFilter
)
