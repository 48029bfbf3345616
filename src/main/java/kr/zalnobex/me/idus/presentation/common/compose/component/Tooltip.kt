package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R

/**
 * The downward arrow under a tooltip bubble, drawn by TooltipArrowDownDrawLambda (a translucent
 * shadow triangle, inset by 1dp, under the white one) across the full width and moved sideways by
 * offset dp. Nothing is drawn while showArrow is false.
 */
@Composable
fun TooltipArrowDown(
    modifier: Modifier,
    arrowWidth: Float,
    arrowHeight: Float,
    showArrow: Boolean,
    offset: Float
) {
    if (!showArrow) return
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height((arrowHeight + 1f).dp)
            .offset(x = offset.dp),
        onDraw = TooltipArrowDownDrawLambda(1f, arrowWidth, arrowHeight)
    )
}

/** Restart form of TooltipArrowDown, called with the caller's composer and changed flags. */
@JvmName("restartTooltipArrowDown")
fun TooltipArrowDown(
    modifier: Modifier,
    arrowWidth: Float,
    arrowHeight: Float,
    showArrow: Boolean,
    offset: Float,
    composer: Composer,
    changedFlags: Int
) {
    val content: @Composable () -> Unit = { TooltipArrowDown(modifier, arrowWidth, arrowHeight, showArrow, offset) }
    // A composable lambda is compiled to a (Composer, Int) -> Unit function.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changedFlags)
}

/** Tooltip body: the text and, after it, a close icon that calls onClose when tapped. */
@Composable
fun TooltipClosableContent(
    text: String,
    modifier: Modifier,
    onClose: () -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, color = colorResource(R.color.gray_333))
        Spacer(Modifier.width(4.dp))
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .clickable(onClick = onClose),
            tint = colorResource(R.color.gray_333)
        )
    }
}

/** Restart form of TooltipClosableContent, called with the caller's composer and changed flags. */
@JvmName("restartTooltipClosableContent")
fun TooltipClosableContent(
    text: String,
    modifier: Modifier,
    onClose: () -> Unit,
    composer: Composer,
    changedFlags: Int
) {
    val content: @Composable () -> Unit = { TooltipClosableContent(text, modifier, onClose) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changedFlags)
}
