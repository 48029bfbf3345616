package kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.item.field

class InputFieldFocusAction(private val viewModel: InputFieldItemViewModel) :
    (Boolean) -> Unit {

    /**
     * Only losing focus triggers handling; gaining focus does nothing.
     */
    override operator fun invoke(item: Boolean) {
        if (!item) {
            viewModel.onFocusLost()
        }
    }
}
