/*
 * Callback for an observable field that posts the show-error event to the view model whenever it
 * is invoked; the changed field itself is ignored.
 */
package kr.zalnobex.me.idus.presentation.shipping.inputaddress.item.field

import addressevent.InputAddressEvent
import androidx.databinding.ObservableField

class ErrorEventHandler(private val viewModel: InputFieldItemViewModel) : (ObservableField<*>) -> Unit {

    override fun invoke(field: ObservableField<*>) {
        viewModel.errorEvent.setValue(InputAddressEvent.ShowError)
    }
}
