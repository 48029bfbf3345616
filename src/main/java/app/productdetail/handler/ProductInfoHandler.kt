/*
 * Sets the product screen's favorite flags from a favorite-status result (type 0). For any other
 * type, it disables purchasing whatever the input.
 */
package app.productdetail.handler

import app.common.callback.Callback
import app.util.Result2
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

class ProductInfoHandler(private val viewModel: ProductDetailViewModel, private val type: Int) : Callback<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val response = p1 as Result2<*>
                if (response is Result2.Success<*>) {
                    viewModel.uiState.isFavorite
                            .set(response.value as Boolean)
                    // The million flag comes from productInfo's count, not from the result. A
                    // missing productInfo counts as 0, so 999,999 gives false and 1,000,000 gives
                    // true.
                    viewModel.uiState.isFavoriteCountOverMillion.run {
                        set((viewModel.productInfo?.favoriteCountValue ?: 0) >= 1_000_000)
                    }
                } else {
                    // Any non-success result resets both flags to false.
                    viewModel.uiState.isFavorite.set(false)
                    viewModel.uiState.isFavoriteCountOverMillion.set(false)
                }
            }
            else -> {
                viewModel.uiState.isPurchaseEnabled.set(false)
            }
        }
    }
}
