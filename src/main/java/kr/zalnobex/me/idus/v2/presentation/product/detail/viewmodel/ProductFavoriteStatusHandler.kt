/*
 * Maps a favorite-status result onto the UI state: success sets isFavorite from the Boolean value,
 * any other result clears both flags.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import result.ApiResult

internal class ProductFavoriteStatusHandler(
    private val viewModel: ProductDetailViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        with(viewModel) {
            if (response is ApiResult.Success<*>) {
                uiState.isFavorite.set(response.value as Boolean)
                // The threshold is inclusive; a missing count counts as 0.
                uiState.isFavoriteCountOverMillion.set((productInfo?.favoriteCountValue ?: 0) >= 1_000_000)
            } else {
                uiState.isFavorite.set(false)
                uiState.isFavoriteCountOverMillion.set(false)
            }
        }
    }
}
