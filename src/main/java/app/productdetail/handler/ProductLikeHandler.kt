/*
 * Type 0 toggles the favorite optimistically: it flips the flag, moves the shown count by one and
 * only then sends the wishlist request. Any other type applies a loaded product-info result.
 */
package app.productdetail.handler

import app.common.callback.Callback
import app.productdetail.ProductDetailInfo
import app.response2.ResponseHandler
import app.util.Result2
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

class ProductLikeHandler(private val viewModel: ProductDetailViewModel, private val type: Int) : Callback<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val state = viewModel.uiState
                val isCurrentlyFavorite = state.isFavorite.get()
                // The flag is flipped before the count is read, so isFavorite below holds the new
                // state. For example, count 10 becomes 11 on favoriting and 9 on un-favoriting.
                state.isFavorite.set(!isCurrentlyFavorite)
                val likeCount = state.favoriteCount.get()
                val isFavorite = state.isFavorite.get()
                var updatedLikeCount = 0
                if (isFavorite) {
                    updatedLikeCount = likeCount + 1
                    viewModel.setFavoriteCount(updatedLikeCount)
                } else {
                    updatedLikeCount = likeCount - 1
                    viewModel.setFavoriteCount(updatedLikeCount)
                }
                val wishlistController = viewModel.useCases.updateFavoriteUseCase
                val productUuid = viewModel.productUuid
                // The request gets the previous state, and its response handler gets the new one.
                wishlistController.addToWishlist(
                        viewModel.compositeDisposable,
                        productUuid,
                        ResponseHandler(2, viewModel, isFavorite),
                        isCurrentlyFavorite
                )
            }
            else -> {
                val requestResult = p1 as Result2<*>
                if (requestResult is Result2.Success<*>) {
                    (requestResult.value as ProductDetailInfo)
                            .productInfoResponse?.let { viewModel.applyProductInfo(it) }
                }
                // This also runs on failure, so the loading state ends even when no info was
                // applied.
                viewModel.showLoadedState()
            }
        }
    }
}
