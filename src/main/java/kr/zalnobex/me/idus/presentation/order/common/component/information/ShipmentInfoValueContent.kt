package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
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
        ShipmentInfoValue(label, value, subValue, onClick, composer, flags)
    }
}
