/*
 * Sends three kinds of results to the product detail view model, using the kind fixed at
 * construction. Kind 0 posts an activity-mission result message as an event. Kind 1 turns purchase
 * off when a bag-or-buy departure-date item matches. Every other kind brings the artist's follow
 * state in line with a favorite change. Each payload is cast without a check, and every path
 * returns Unit.
 */
package app.productdetail.handler

import app.event4.ArtistFavoriteStatusChanged
import app.event4.BagOrBuyShippingDepartureDateItem
import app.detail.event.DetailEvent
import app.util.Result2
import app.util3.toggle
import callback.Callback
import kr.zalnobex.me.idus.api.model.product.ActivityMissionResult
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

class ProductStateCallback constructor(
    val viewModel: ProductDetailViewModel,
    val kind: Int
) : Callback<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // Only a Success whose resultMessage is not null posts an event. Failures, empty
                // results and null messages are silently ignored.
                when (val response = p1 as Result2<*>) {
                    is Result2.Success -> {
                        val result = response.value as ActivityMissionResult
                        result.resultMessage?.let { viewModel.postEvent(DetailEvent.ResultMessageReceived(it)) }
                    }

                    else -> {}
                }
            }

            1 -> {
                val response = p1 as BagOrBuyShippingDepartureDateItem
                with(viewModel) {
                    if (response.artistUuid == orderStateViewModel.requestMemo) {
                        uiState.isPurchaseEnabled.set(false)
                    }
                }
            }

            else -> {
                val response = p1 as ArtistFavoriteStatusChanged
                with(viewModel) {
                    // The toggle runs only when the shown follow state differs from the event, so
                    // a repeated event leaves both the state and the follower count unchanged. If
                    // artistSection, its profile or isFollowing is null, toggle yields null and
                    // the method returns Unit early. updateFollowerCount receives the new value
                    // returned by toggle.
                    if (artistSection?.artistProfile?.isFollowing?.get() != response.isFollow) {
                        val show = artistSection?.artistProfile?.isFollowing?.toggle()
                            ?: return Unit
                        updateFollowerCount(artistSection?.artistProfile, show)
                    }
                }
            }
        }
        return Unit
    }
}
