package app.artist.product2

import app.event4.FavoriteStatusChanged
import app.product.ui.ProductItemState
import app.util.Result2
import sale.bus.EventBus

/**
 * 성공 응답이면 선택 상태를 반전하고 변경 이벤트를 발행한다.
 */
fun ArtistFollowHandler(viewModel: ProductItemState, likes: Boolean, type: Int): (Result2<*>) -> Unit = { response ->
    when (type) {
        // Both branches do the same thing. Only success flips the selection, so a failed request
        // leaves the shown state as it was.
        0 -> {
            if (response is Result2.Success<*>) {
                viewModel.isSelectedObservable.set(!likes)
                // Posts the product uuid with the new state, not the old likes value.
                EventBus.post(FavoriteStatusChanged(viewModel.productResponse.uuid, !likes, false))
            }
        }

        else -> {
            if (response is Result2.Success<*>) {
                viewModel.isSelectedObservable.set(!likes)
                EventBus.post(FavoriteStatusChanged(viewModel.productResponse.uuid, !likes, false))
            }
        }
    }
}
