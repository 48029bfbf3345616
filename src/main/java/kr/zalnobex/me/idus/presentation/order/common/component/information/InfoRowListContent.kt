/*
 * Draws a list of InfoRow items through InfoRowList. It runs the list in a lambda with the
 * caller's composer and flags built from changedFlags with bit 0 set.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import order.detail.delivery.InfoRowList
import order.detail.delivery.InfoRow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import recompose.ChangedFlags

internal class InfoRowListContent(
    val items: List<InfoRow>,
    val spacing: Float,
    val modifier: Modifier,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val flags = ChangedFlags.update(changedFlags or 1)
        // spacing is stored as a plain Float and turned into Dp only here, so a spacing of 8f is
        // passed to InfoRowList as 8.dp.
        val content: @Composable () -> Unit = { InfoRowList(items, modifier, spacing.dp) }
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
