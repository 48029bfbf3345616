/*
 * Draws a step's 12dp circular marker: a white disc with a 2dp ring that is orange for reached
 * steps and light grey otherwise. The white fill matters because markers sit over the connector
 * lines. Without it, the line would show through the centre of each dot.
 */
package delivery.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R

@Composable
fun drawSpacer(
    isActive: Boolean,
    modifier: Modifier = Modifier,
) {
    val color = if (isActive) colorResource(R.color.orange_500) else colorResource(R.color.gray_e1)
    val shape = CircleShape

    // The background comes before the border, so the ring is painted over the white disc.
    Box(
        modifier = modifier
            .size(12.dp)
            .background(color = Color.White, shape = shape)
            .border(width = 2.dp, color = color, shape = shape),
    )
}
