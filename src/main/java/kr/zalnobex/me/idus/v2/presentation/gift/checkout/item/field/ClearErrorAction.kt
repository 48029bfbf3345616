/*
 * Change callback for an observable field that resets the input field's error state to NONE,
 * whatever field triggered it.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.checkout.item.field

import androidx.databinding.ObservableField
import v20.InputErrorState

internal class ClearErrorAction(private val viewModel: InputFieldItemViewModel) :
    (ObservableField<*>) -> Unit {
    override fun invoke(observable: ObservableField<*>) {
        viewModel.errorState.set(InputErrorState.NONE)
    }
}
