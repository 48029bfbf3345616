/*
 * Holds one shared three-color horizontal gradient brush, which PlusTextButton paints as its
 * button background.
 */
package app.bulletlist

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object BrandGradients {
    val brush: Brush =
        Brush.horizontalGradient(
            listOf(
                Color(0xFF9A73ED),
                Color(0xFFEB65C7),
                Color(0xFFFF703E),
            ),
        )
}
