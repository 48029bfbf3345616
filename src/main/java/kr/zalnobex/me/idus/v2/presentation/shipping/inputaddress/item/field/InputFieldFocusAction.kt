/*
 * Focus-change callback that runs the field's validate() only when focus is lost; gaining focus
 * does nothing.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.item.field

import app.dispatch4.AddressInputField

class InputFieldFocusAction(private val viewModel: AddressInputField) :
    (Boolean) -> Unit {

    override operator fun invoke(item: Boolean) {
        if (!item) {
            viewModel.validate()
        }
    }
}
