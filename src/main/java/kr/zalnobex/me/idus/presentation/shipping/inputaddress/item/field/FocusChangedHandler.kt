package kr.zalnobex.me.idus.presentation.shipping.inputaddress.item.field

class FocusChangedHandler(private val viewModel: InputFieldItemViewModel) : (Boolean) -> Unit {

    /**
     * Only a focus loss reaches the view model; gaining focus does nothing.
     */
    override fun invoke(hasFocus: Boolean) {
        if (!hasFocus) {
            viewModel.onFocusLost()
        }
    }
}
