package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import order.detail.delivery.CopyableInfoBlock
import recompose.ChangedFlags

/**
 * Re-invokes ShipmentInfoValue with the values captured earlier.
 */
internal class ShipmentInfoValueContent(
    val label: String,
    val value: String,
    val subValue: String,
    val onClick: () -> Unit,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument goes unused; flags come from changedFlags with the low bit forced
        // on.
        val flags = ChangedFlags.update(changedFlags or 1)
        // ShipmentInfoValue is CopyableInfoBlock (the label line, then the sub value and the
        // copyable shipment value with its copy icon; onClick copies).
        val content: @Composable () -> Unit = { CopyableInfoBlock(label, subValue, value, onClick) }
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
