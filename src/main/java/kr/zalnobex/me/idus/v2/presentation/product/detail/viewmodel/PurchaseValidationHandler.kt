/*
 * Routes a purchase validation result: success or loading starts the purchase, and failure posts
 * the error to the view model with false as its second argument.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import result.ApiResult

internal class PurchaseValidationHandler(
    private val viewModel: ProductDetailViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        when (response) {
            is ApiResult.Success<*>, is ApiResult.Loading<*> -> {
                viewModel.startPurchase()
            }
            is ApiResult.Failure<*> -> {
                viewModel.postError(response.error, false)
            }
        }
    }
}
