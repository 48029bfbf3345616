/*
 * Receives product UUIDs and asks the view model to fetch those cart items, chaining a
 * LoadDataCompletion that carries the same onComplete callback and reload flag.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel

import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel

class LoadDataAction(
    private val onComplete: (() -> Unit)?,
    private val viewModel: CartViewModel,
    private val reload: Boolean
) : (List<String>) -> Unit {
    override fun invoke(productUuids: List<String>) {
        viewModel.fetchCartItems(productUuids, LoadDataCompletion(onComplete, viewModel, reload))
    }
}
