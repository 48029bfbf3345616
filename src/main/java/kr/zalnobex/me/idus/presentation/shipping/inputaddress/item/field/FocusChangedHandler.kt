/*
 * Focus listener that runs the input field's validation only when focus leaves it, and does
 * nothing when focus is gained.
 */
package kr.zalnobex.me.idus.presentation.shipping.inputaddress.item.field

import app.dispatch4.AddressInputField

class FocusChangedHandler(private val viewModel: AddressInputField) : (Boolean) -> Unit {

    override fun invoke(hasFocus: Boolean) {
        if (!hasFocus) {
            viewModel.validate()
        }
    }
}
