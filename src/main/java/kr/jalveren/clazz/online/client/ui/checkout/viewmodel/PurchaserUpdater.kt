package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import checkoutviewmodel.PurchaserViewModel
import kotlin.Pair

class PurchaserUpdater(
    private val viewModel: PurchaserViewModel
) : ((Pair<String, String>) -> Unit) {

    /**
     * inputItems must have at least two entries when set: index 0 takes the name and index 1 the
     * contact. If inputItems is unset, only the two fields are updated.
     */
    override fun invoke(data: Pair<String, String>) {
        viewModel.purchaserName.k(data.first)
        viewModel.purchaserContact.k(data.second)

        viewModel.inputItems.d()?.let {
            it[0].value.k(viewModel.purchaserName.d())
            it[1].value.k(viewModel.purchaserContact.d())
        }
    }
}
