/*
 * Runs once cart items are fetched: with reload set, it refetches related products without a
 * completion callback, then calls onComplete if one was given.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel

import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel

class LoadDataCompletion(
    private val onComplete: (() -> Unit)?,
    private val viewModel: CartViewModel,
    private val reload: Boolean
) : () -> Unit {
    override fun invoke() {
        if (reload) {
            viewModel.fetchRelatedProducts(onComplete = null)
        }
        onComplete?.invoke()
    }
}
