/*
 * Writes a mapped Content into the order information view model, setting title and button label
 * and replacing the sales detail rows.
 */
package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

class OrderInformationUpdater(
    private val viewModel: OrderInformationViewModel
) : ((OrderInformationViewModel.Content) -> Unit) {

    override fun invoke(content: OrderInformationViewModel.Content) {
        viewModel.title.setValue(content.title)
        viewModel.buttonTitle.setValue(content.buttonTitle)
        viewModel.salesDetails.replaceItems(content.salesDetail)
    }
}
