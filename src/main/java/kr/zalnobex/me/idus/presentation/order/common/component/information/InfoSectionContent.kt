/*
 * Draws a titled section with a subtitle and a composable body through SectionHeader, run as a
 * lambda with the caller's composer. The expanded and divided flags and the body lambda are passed
 * straight through.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import order.detail.delivery.SectionHeader
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import recompose.ChangedFlags

internal class InfoSectionContent(
    val title: String,
    val modifier: Modifier,
    val subtitle: String,
    val expanded: Boolean,
    val divided: Boolean,
    val content: ComposableLambdaImpl,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of changedFlags is set before ChangedFlags.update, and the changed argument is not
        // read.
        val flags = ChangedFlags.update(changedFlags or 1)
        // As in UnitInfo, the fourth flag is the section's divider band and the fifth its bottom
        // padding.
        val section: @Composable () -> Unit = {
            SectionHeader(title, modifier, subtitle, expanded, divided, content = content as @Composable () -> Unit)
        }
        (section as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
