/*
 * Acts as a no-argument function that calls submit on the given activity's view model.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.view

import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity

internal class SaveWithoutDetailAddressCallback(
    private val activity: InputShippingAddressActivity,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.submit()
    }
}
