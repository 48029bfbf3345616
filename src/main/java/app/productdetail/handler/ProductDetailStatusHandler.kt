/*
 * Reacts to the outcome of two requests on the product detail view model. With kind 0 it refreshes
 * comments on Empty and reports errors through postError. With any other kind it resets coupon
 * rows and reports the download on Success.
 */
package app.productdetail.handler

import callback.Callback
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import app.util.Result2 as Result

class ProductDetailStatusHandler(
    val viewModel: ProductDetailViewModel,
    val kind: Int
) : Callback<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val it = p1 as Result<*>
        when (kind) {
            0 -> {
                // Success is ignored here; only Empty refreshes comments and marks the network
                // status as successful.
                when (it) {
                    is Result.Empty -> {
                        viewModel.refreshComments()
                        viewModel.uiState.networkStatus.set(NetworkStatus.SUCCESS)
                    }
                    is Result.Failure -> {
                        viewModel.uiState.networkStatus.set(NetworkStatus.FAILURE)
                        viewModel.postError(it.error, false)
                    }
                    else -> {
                    }
                }

            }
            else -> {
                when (it) {
                    is Result.Success -> {
                        // All coupons were downloaded, so every coupon row leaves its downloadable
                        // state before the download is reported.
                        val list = viewModel.couponItems()
                        list.forEach {
                            it.downloadState.set(false)
                        }


                        // The whole result is passed on, not just its data.
                        viewModel.onCouponDownloaded(it)
                    }
                    is Result.Empty -> {
                        // do nothing
                    }
                    is Result.Failure -> {
                        // Only the network status changes here; unlike kind 0, postError is not
                        // called.
                        viewModel.uiState.networkStatus.set(NetworkStatus.FAILURE)
                    }
                }
            }
        }
        return Unit
    }
}
