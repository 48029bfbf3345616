package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import order.detail.delivery.ClickableInfoRow
import androidx.compose.ui.Modifier
import recompose.ChangedFlags

/**
 * Runs InfoRow again with the arguments captured earlier.
 */
internal class InfoRowContent(
    val label: String,
    val value: String,
    val modifier: Modifier,
    val highlighted: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed parameter is discarded; flags always come from the captured changedFlags
        // with the low bit set.
        val flags = ChangedFlags.update(changedFlags or 1)
        // InfoRow is the clickable label/value row ClickableInfoRow (what InfoRowList draws for
        // InfoRow.Basic); it has no highlighted form, so that flag is not drawn.
        val content: @Composable () -> Unit = { ClickableInfoRow(label, value, modifier, onClick) }
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
