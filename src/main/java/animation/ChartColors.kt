/*
 * Exposes four shared easing curves from one object: three cubic Bézier easings under the names
 * below, plus Compose's linear easing.
 */
package animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing

internal object ChartColors {
    val colorPrimary = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

    val colorBackground = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)

    val colorAccent = CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)

    val linearEasing = LinearEasing
}
