/*
 * Captures the arguments of a TooltipArrowDown call and repeats that call each time it is invoked
 * with a Composer. The Int it receives is ignored.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import recompose.ChangedFlags
import kotlin.jvm.internal.Lambda

internal class TooltipArrowDownContentLambda(
    val modifier: Modifier,
    val arrowWidth: Float,
    val arrowHeight: Float,
    val showArrow: Boolean,
    val offset: Float,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit of changedFlags is set before ChangedFlags.update, so 4 becomes 5.
        TooltipArrowDown(
            modifier = modifier,
            arrowWidth = arrowWidth,
            arrowHeight = arrowHeight,
            showArrow = showArrow,
            offset = offset,
            composer = p1,
            changedFlags = ChangedFlags.update(changedFlags or 1)
        )
    }
}
