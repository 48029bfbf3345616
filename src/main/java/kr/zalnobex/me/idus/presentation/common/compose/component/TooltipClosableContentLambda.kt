/*
 * Repeats a TooltipClosableContent call with the captured text, modifier and onClose callback
 * whenever it is invoked with a Composer. The Int argument is ignored.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import recompose.ChangedFlags
import kotlin.jvm.internal.Lambda

internal class TooltipClosableContentLambda(
    val text: String,
    val modifier: Modifier,
    val onClose: () -> Unit,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // changedFlags gets its lowest bit set first, so 2 becomes 3.
        TooltipClosableContent(
            text = text,
            modifier = modifier,
            onClose = onClose,
            composer = p1,
            changedFlags = ChangedFlags.update(changedFlags or 1)
        )
    }
}
