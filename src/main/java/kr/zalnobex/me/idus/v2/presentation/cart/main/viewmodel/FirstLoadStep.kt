/*
 * Issues the cart view model's first-load follow-up calls in this order: log product impressions,
 * fetch related products, then fetch the favorite list.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel

import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel

class FirstLoadStep(private val viewModel: CartViewModel) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            logProductImpressions()
            // The first-load log runs as the completion of this fetch.
            fetchRelatedProducts(onComplete = LogFirstLoadAction(this))
            fetchFavoriteList()
        }
    }
}
