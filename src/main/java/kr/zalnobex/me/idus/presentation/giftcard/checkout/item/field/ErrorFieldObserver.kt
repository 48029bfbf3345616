/*
 * Every change of the observed field, whatever its value, resets the view model's error type to
 * Default through its stateHolder.
 */
package kr.zalnobex.me.idus.presentation.giftcard.checkout.item.field

import androidx.databinding.ObservableField

import inputfield.ErrorType

/**
 * [InputFieldItemViewModel]의 error 필드가 바뀌면 상태를 [ErrorType.Default]로 설정하는 콜백
 */
internal class ErrorFieldObserver(
    private val viewModel: InputFieldItemViewModel,
) : (
    ObservableField<*>
) -> Unit {

    override fun invoke(field: ObservableField<*>) {
        viewModel.stateHolder.setErrorType(ErrorType.Default)
    }

}
