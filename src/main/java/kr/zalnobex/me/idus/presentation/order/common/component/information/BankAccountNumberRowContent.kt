package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import order.detail.delivery.ShipmentNumberRow
import recompose.ChangedFlags

/**
 * Re-invokes BankAccountNumberRow with the arguments captured from the previous call.
 */
internal class BankAccountNumberRowContent(
    val accountNumber: String,
    val onClick: () -> Unit,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Recomputes flags from the captured changedFlags with the low bit forced on; the incoming
        // changed argument is not used.
        val flags = ChangedFlags.update(changedFlags or 1)
        // The account number row is ShipmentNumberRow: the number underlined beside a copy icon,
        // onClick on a tap of either.
        val content: @Composable () -> Unit = { ShipmentNumberRow(accountNumber, onClick) }
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
