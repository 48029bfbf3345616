/*
 * Error callback for an observable field: whatever field it receives, it posts ShowError to the
 * item view model's events.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.item.field

import androidx.databinding.ObservableField
import vmevent.ViewModelEvent

class InputFieldErrorAction(private val viewModel: InputFieldItemViewModel) :
    (ObservableField<*>) -> Unit {

    override operator fun invoke(item: ObservableField<*>) {
        viewModel.events.postValue(ViewModelEvent.ShowError)
    }
}
