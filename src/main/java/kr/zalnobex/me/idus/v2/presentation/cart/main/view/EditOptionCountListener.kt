/*
 * Forwards a new count for one option to the cart activity's view model, for use as an Int
 * callback.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.view

import option.OptionItem
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity

private class EditOptionCountListener(
    private val activity: CartActivity,
    private val option: OptionItem
) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        activity.viewModel.changeOptionCount(option, count)
    }
}
