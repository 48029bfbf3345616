package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

class OrderInformationUpdater(
    private val viewModel: OrderInformationViewModel
) : ((OrderInformationViewModel.Content) -> Unit) {

    /**
     * Sets the title and button text, then replaces the whole list of sales details.
     */
    override fun invoke(content: OrderInformationViewModel.Content) {
        viewModel.title.k(content.title)
        viewModel.buttonTitle.k(content.buttonTitle)
        viewModel.salesDetails.replaceItems(content.salesDetail)
    }
}
