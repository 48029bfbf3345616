/*
 * Forwards a bank account number row tap to onClick.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.information

internal class BankAccountNumberRowOnClick(
    val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
