/*
 * Handles the Result2 of a wishlist call for one product row. On success it sets the row's
 * selection to the opposite of enabled, the selection read when the call was made, and posts
 * FavoriteStatusChanged with the product uuid and that new state. On failure the row stays
 * unchanged; kind 0 also logs the error, while other kinds ignore it.
 */
package app.artist4

import sale.bus.EventBus
import app.event4.FavoriteStatusChanged
import app.logging2.AppLog
import app.product.ui.ProductItemState
import app.util.Result2

class ResponseHandler(
    val viewModel: ProductItemState,
    val enabled: Boolean,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(rawResult: Any?) {
        val result = rawResult as Result2<*>
        val self = this
        when (self.kind) {
            0 -> {
                if (result !is Result2.Success<*>) {
                    if (result is Result2.Failure<*>) {
                        AppLog.logError(result.error)
                    }
                    return
                }
                self.viewModel.isSelectedObservable.set(!self.enabled)
                EventBus.post(
                    FavoriteStatusChanged(
                        self.viewModel.productResponse.uuid,
                        !self.enabled,
                        false
                    )
                )
            }

            else -> {
                if (result is Result2.Success<*>) {
                    self.viewModel.isSelectedObservable.set(!self.enabled)
                    EventBus.post(
                        FavoriteStatusChanged(
                            self.viewModel.productResponse.uuid,
                            !self.enabled,
                            false
                        )
                    )
                }
            }
        }
    }

}
