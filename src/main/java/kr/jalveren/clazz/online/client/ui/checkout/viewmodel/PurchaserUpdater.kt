/*
 * Stores the pair's purchaser name and contact in the view model and mirrors them into the input
 * items when that list is set.
 */
package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import kotlin.Pair

class PurchaserUpdater(
    private val viewModel: PurchaserViewModel
) : ((Pair<String, String>) -> Unit) {

    override fun invoke(data: Pair<String, String>) {
        viewModel.purchaserName.setValue(data.first)
        viewModel.purchaserContact.setValue(data.second)

        // Needs at least two items: index 0 takes the name and index 1 the contact.
        viewModel.inputItems.getValue()?.let {
            it[0].value.setValue(viewModel.purchaserName.getValue())
            it[1].value.setValue(viewModel.purchaserContact.getValue())
        }
    }
}
