package app.compose.content

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * The bar that SliderContent re-runs with its stored arguments (progress, modifier, colour, track
 * colour, stroke cap, gap in dp, stop indicator): the served material3 LinearProgressIndicator,
 * whose JVM name Java cannot call, under the name the lambda calls.
 */
object ArcDrawer {
    @JvmStatic
    @Composable
    fun drawSlider(
        progress: () -> Float,
        modifier: Modifier,
        color: Long,
        trackColor: Long,
        strokeCap: Int,
        gapSize: Float,
        drawStopIndicator: DrawScope.() -> Unit,
    ) {
        LinearProgressIndicator(
            progress = progress,
            modifier = modifier,
            color = Color(color.toULong()),
            trackColor = Color(trackColor.toULong()),
            strokeCap = when (strokeCap) {
                1 -> StrokeCap.Round
                2 -> StrokeCap.Square
                else -> StrokeCap.Butt
            },
            gapSize = gapSize.dp,
            drawStopIndicator = drawStopIndicator,
        )
    }
}
