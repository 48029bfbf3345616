/*
 * Wraps a banner list request error in ApiResult.Failure and passes it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.improvement.api.data.showroom.LegacyShowroomBannerItem
import result.ApiResult

internal class HomeBannerListErrorHandler(
    private val callback: (ApiResult<List<LegacyShowroomBannerItem>>) -> Unit
): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(ApiResult.Failure(it))
    }
}
