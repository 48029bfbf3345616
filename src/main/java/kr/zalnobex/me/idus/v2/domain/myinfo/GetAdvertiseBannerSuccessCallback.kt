/*
 * Passes a non-empty showroom banner list to the wrapped callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import result.ApiResult
import kr.zalnobex.me.idus.improvement.api.data.showroom.ShowroomBanner
import kr.zalnobex.me.idus.improvement.api.data.showroom.ShowroomBannerItem
import handler.ErrorHandler

private class GetAdvertiseBannerSuccessCallback(private val callback: (ApiResult<List<ShowroomBanner>>) -> Unit) :
    (ShowroomBannerItem) -> Unit {
    /**
     * Success wraps the original items list, so whatever receives it can rely on it holding at
     * least one banner.
     */
    override fun invoke(it: ShowroomBannerItem) {
        // A missing or empty banner list goes to the shared handler
        it.items?.takeIf { it.isNotEmpty() }?.let { callback(ApiResult.Success(it)) } ?: ErrorHandler.handle(callback)
    }
}
