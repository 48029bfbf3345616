/*
 * The review branch clears the loading state and then sends at most one event. An enabled result
 * leads to ShowMessage with the user id and order UUID. A disabled result or a failure shows its
 * message in a sheet.
 */
package app.productdetail.handler

import app.common.callback.Callback
import app.detail.event.DetailEvent
import app.event4.DeletedShippingDepartureDateItem
import app.util.Result2
import app.util3.orFalse
import kr.zalnobex.me.idus.api.model.product.ProductWritableReviewResponse
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

/**
 * Type 0 ends purchasing when the product's artist is in the deleted list; any other type
 * handles the writable-review check result.
 */
class ProductWritableReviewHandler(private val viewModel: ProductDetailViewModel, private val type: Int) : Callback<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A null artistUuid is matched as an empty string, so it disables purchasing only
                // if the list holds an empty entry.
                if ((p1 as DeletedShippingDepartureDateItem).selectedArtistUuidList.contains(
                            viewModel.artistUuid.orEmpty()
                        )
                ) {
                    viewModel.uiState.isPurchaseEnabled.set(false)
                }
            }
            else -> {
                val response = p1 as Result2<*>
                // This runs before the result is checked, so loading ends on success and failure
                // alike.
                viewModel.showLoadedState()
                if (response is Result2.Success<*>) {
                    val result = response.value as ProductWritableReviewResponse
                    // A null enable flag counts as false. A disabled result without a message
                    // sends no event, and neither does a failure whose error has no message.
                    if (result.enable.orFalse()) {
                        viewModel.sendEvent(
                            DetailEvent.ShowMessage(viewModel.getUserId(), result.orderUuid
                                    ?: "")
                        )
                    } else {
                        result.disableMessage?.let { message ->
                            viewModel.sendEvent(DetailEvent.ShowFilterSheet(MessageAction(message, false, viewModel)))
                        }
                    }
                } else if (response is Result2.Failure<*>) {
                    response.error.message?.let { message ->
                        viewModel.sendEvent(DetailEvent.ShowFilterSheet(MessageAction(message, false, viewModel)))
                    }
                }
            }
        }
    }
}
