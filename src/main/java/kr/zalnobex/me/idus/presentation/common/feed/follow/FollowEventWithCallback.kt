/*
 * Runs follow and unfollow requests for an artist through FavoriteArtistUseCase and reports the
 * results on a view. That one view object is cast to BaseViewModel, ActionView and CouponView.
 * Each request shows loading first and hides it when the reply arrives. A successful reply shows
 * either a coupon or a message, then posts an ArtistFollowEvent on the EventBus.
 */
package kr.zalnobex.me.idus.presentation.common.feed.follow

import viewmodel.BaseViewModel
import action.ErrorAction
import eventbus.EventBus
import event.ArtistFollowEvent
import contract.ActionView
import contract.CouponView
import contract.FavoriteArtistUseCase
import contract.FeedStringProvider
import contract.FeedView
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.presentation.artist.follow.viewmodel.ArtistFollowCouponViewModel
import resource.Resource

/**
 * UseCase 요청 실패시 error를 노출
 */
class FollowEventWithCallback(
    val useCase: FavoriteArtistUseCase,
    view: FeedView,
    val feedStringProvider: FeedStringProvider
) {
    /**
     * This cast runs at construction, so a FeedView that is not a BaseViewModel fails here. Later
     * calls also need it to be an ActionView and a CouponView.
     */
    val view: BaseViewModel = view as BaseViewModel

    fun addFollowArtist(artistUuid: String) {
        (view as ActionView).showLoading()

        // hideLoading runs first for every reply, so the loading indicator clears on both success
        // and error.
        useCase.addFavorite.execute(artistUuid) { response ->
            (view as ActionView).hideLoading()

            if (response is Resource.Success) {

                // 쿠폰 있으면 표시
                val coupon = response.data.coupon
                if (coupon != null) {
                    // A missing discountValue, minAmount or maxAmount falls back to 0f.
                    val isPercentageType = coupon.discountType == DiscountType.PERCENTAGE
                    val discountSpan = feedStringProvider.discountSpan(
                            coupon.discountValue ?: 0f,
                            isPercentageType
                    )

                    val priceText = feedStringProvider.priceText(
                            coupon.minAmount ?: 0f,
                            coupon.maxAmount ?: 0f,
                            coupon.discountType == DiscountType.PERCENTAGE
                    )

                    (view as CouponView).showCoupon(ArtistFollowCouponViewModel(discountSpan, priceText))
                } else {
                    (view as CouponView).showMessage(feedStringProvider.message(IFollowCouponStringProvider.Code.ADD_FOLLOW))
                }

                // This event is posted only on Success, after the coupon or message has been
                // shown.
                EventBus.post(ArtistFollowEvent(artistUuid, true))
            } else if (response is Resource.Error) {
                (view as ActionView).showError(ErrorAction(response.error, false))
            }
        }
    }

    fun removeFollowArtist(artistUuid: String) {
        (view as ActionView).showLoading()

        useCase.removeFavorite.execute(artistUuid) { response ->
            (view as ActionView).hideLoading()

            // Any reply that is not an Error counts as success here. addFollowArtist, by contrast,
            // checks for Success explicitly.
            if (response is Resource.Error) {
                (view as ActionView).showError(ErrorAction(response.error, false))
            } else {

                (view as CouponView).showMessage(feedStringProvider.message(IFollowCouponStringProvider.Code.REMOVE_FOLLOW))

                // Posting false tells subscribers the artist is no longer followed.
                EventBus.post(ArtistFollowEvent(artistUuid, false))
            }
        }
    }
}
