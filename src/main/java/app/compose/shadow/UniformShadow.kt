package app.compose.shadow

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Casts a shadow of the given elevation around a rounded rectangle with cornerRadius corners, in
 * one colour on all sides (ambient and spot alike). The content is not clipped to the shape.
 */
fun Modifier.uniformShadow(elevation: Dp, cornerRadius: Dp, color: Color): Modifier =
    shadow(
        elevation = elevation,
        shape = RoundedCornerShape(cornerRadius),
        clip = false,
        ambientColor = color,
        spotColor = color
    )
