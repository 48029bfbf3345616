/*
 * Re-invokes Badge with every captured argument whenever it is called with a Composer, ignoring
 * the Int it receives. The content lambda passes through as given and may be null.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ih.a_2
import kotlin.jvm.internal.Lambda

internal class BadgeDelegateLambda(
    val text: String,
    val modifier: Modifier,
    val type: BadgeType,
    val size: BadgeSize,
    val colorScheme: BadgeColorScheme,
    val isEnabled: Boolean,
    val content: ((Composer, Int) -> Unit)?,
    val contentDescription: String,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // changedFlags has its lowest bit set before a_2.v, so 8 becomes 9.
        Badge(
            text = text,
            modifier = modifier,
            type = type,
            size = size,
            colorScheme = colorScheme,
            isEnabled = isEnabled,
            content = content,
            contentDescription = contentDescription,
            composer = p1,
            changedFlags = a_2.v(changedFlags or 1),
        )
    }
}
