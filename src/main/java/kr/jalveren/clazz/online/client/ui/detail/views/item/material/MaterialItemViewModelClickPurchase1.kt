/*
 * Handles the purchase click by sending an OrderClick event that carries the view model's item.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.item.material

class MaterialItemViewModelClickPurchase1(private val viewModel: MaterialItemViewModel) : () -> Unit {
    override fun invoke() {

        viewModel.eventNotifier.sendEvent(
            MaterialAction.OrderClick(viewModel.item)
        )
    }
}
