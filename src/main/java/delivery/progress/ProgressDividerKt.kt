/*
 * Draws a 2dp horizontal connector line between steps. It is orange when active and light grey
 * otherwise. The caller supplies the width through the modifier, for example a row weight, and
 * fillMaxWidth makes the line fill whatever width that gives.
 */
package delivery.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R

@Composable
fun drawDivider(
    isActive: Boolean,
    modifier: Modifier,
) {
    // Both colours come from app resources, so they follow any resource qualifiers such as night
    // mode.
    val color = if (isActive) colorResource(R.color.orange_500) else colorResource(R.color.gray_e1)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(2.dp)
            .background(color = color, shape = RectangleShape),
    )
}
