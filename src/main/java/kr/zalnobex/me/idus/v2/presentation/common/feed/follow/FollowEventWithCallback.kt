/*
 * Sends follow and unfollow requests for an artist through FollowUseCase and reports the outcome
 * through FeedNotify. Each call shows loading first and hides it as the first step of the result
 * callback. On success it shows a message built with IFollowCouponStringProvider and publishes an
 * ArtistFavoriteEvent on EventBus.subject, carrying true after a follow and false after an
 * unfollow. On failure it passes the error, paired with false, to showFailure.
 */
package kr.zalnobex.me.idus.v2.presentation.common.feed.follow

import result.ApiResult
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
import feed.FeedNotify
import feed.FollowUseCase
import bus.EventBus
import yj.ArtistFavoriteEvent

class FollowEventWithCallback(
    private val useCase: FollowUseCase,
    private val feedNotify: FeedNotify,
    private val feedStringProvider: IFollowCouponStringProvider,
) {
    fun addFollowArtist(artistUuid: String) {
        feedNotify.showLoading()
        useCase.addFollow.follow(artistUuid) { result ->
            feedNotify.hideLoading()
            // On success the EventBus event is sent after either message, whether or not a coupon
            // item came back.
            when (result) {
                is ApiResult.Success -> {
                    // 쿠폰 정보를 받았다면 쿠폰 문구를 보여주고,
                    // 없으면 토스트만 띄워준다.
                    result.value.couponItem?.let {
                        val couponString = followCouponText(it, feedStringProvider)
                        feedNotify.showCouponText(couponString)
                    } ?: run {
                        val followAddedFormat = feedStringProvider.getCodeLabel(
                            IFollowCouponStringProvider.Code.ADD_FOLLOW
                        )
                        feedNotify.showToast(followAddedFormat)
                    }

                    // 팔로우 된 사실을 EventBus로 알린다.
                    EventBus.subject.onNext(ArtistFavoriteEvent(artistUuid, true))
                }

                is ApiResult.Failure -> {
                    // Failures always go out with needLogin false, so showFailure receives the
                    // pair (error, false).
                    val needLogin = false
                    feedNotify.showFailure(result.error to needLogin)
                }
            }
        }

    }

    fun removeFollowArtist(artistUuid: String) {
        feedNotify.showLoading()
        useCase.removeFollow.unfollow(artistUuid) { result ->
            feedNotify.hideLoading()
            // Any result other than Failure counts as a completed unfollow, so the toast and the
            // event with false follow for every non-failure result.
            when (result) {
                is ApiResult.Failure -> {
                    val needLogin = false
                    feedNotify.showFailure(result.error to needLogin)
                }

                else -> {
                    val followCanceledFormat = feedStringProvider.getCodeLabel(
                        IFollowCouponStringProvider.Code.REMOVE_FOLLOW
                    )
                    feedNotify.showToast(followCanceledFormat)
                    val no = false

                    // 팔로우가 취소된 사실을 EventBus로 알린다.
                    EventBus.subject.onNext(ArtistFavoriteEvent(artistUuid, no))
                }
            }
        }
    }
}
