/*
 * UI events for product detail input. DepositInput carries nothing, while BankAccount and
 * DepositInfo are data classes compared by their single string.
 */
package app.payment2

import base.UiEvent

sealed class ProductDetailAction: UiEvent() {

    class DepositInput(): ProductDetailAction()

    sealed class ProductDetailInput: ProductDetailAction() {
        data class BankAccount(val accountNumber: String): ProductDetailInput()
        data class DepositInfo(val depositInfo: String): ProductDetailInput()

    }
}
