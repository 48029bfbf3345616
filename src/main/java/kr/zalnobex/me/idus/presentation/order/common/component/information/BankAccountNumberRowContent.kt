package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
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
        BankAccountNumberRow(accountNumber, onClick, composer, flags)
    }
}
