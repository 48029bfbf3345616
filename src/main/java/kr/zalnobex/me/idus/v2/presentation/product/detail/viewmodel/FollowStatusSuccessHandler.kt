/*
 * On a successful follow result, broadcasts a followed FollowStatusEvent for the artist, then
 * clears followUpdated. If the response also carries a coupon, it marks the matching coupon item
 * as not downloaded and recomputes the downloading flag. It then emits an ArtistFollowCoupon event
 * built from that coupon. Non-success results are ignored.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import androidx.fragment.app.y0_2
import result.ApiResult
import detailevent.ProductDetailEvent
import eventbus.EventBus
import followevent.FollowStatusEvent
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistManageResponse

internal class FollowStatusSuccessHandler(
    private val artistUuid: String,
    private val viewModel: ProductDetailViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success<*>) {
            EventBus.subject.onNext(FollowStatusEvent(artistUuid, true))
            val data = result.value as FavoriteArtistManageResponse
            data.couponItem?.run {
                viewModel.couponItems.find { it.data.uuid == this.uuid }?.isDownloaded?.set(false)
                // Recomputed after the coupon change above so the all-downloaded check sees it.
                viewModel.downloadingFlag.value.set(!viewModel.areAllCouponsDownloaded())
                val couponModel = y0_2.l(this, viewModel.artistMainStringProvider)
                viewModel.emit(ProductDetailEvent.ArtistFollowCoupon(couponModel))
            }
            viewModel.followUpdated = false
        }
    }
}
