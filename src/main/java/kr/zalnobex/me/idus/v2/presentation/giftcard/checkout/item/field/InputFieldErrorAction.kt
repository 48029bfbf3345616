/*
 * Callback for an observable field change that ignores which field changed and reports an input
 * error event to the view model's handler.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.checkout.item.field

import androidx.databinding.ObservableField
import checkoutevent.InputFieldEvent

internal class InputFieldErrorAction(private val viewModel: InputFieldItemViewModel) : (ObservableField<*>) -> Unit {

    override fun invoke(field: ObservableField<*>) {
        viewModel.eventHandler.onEvent(InputFieldEvent.Error)
    }
}
