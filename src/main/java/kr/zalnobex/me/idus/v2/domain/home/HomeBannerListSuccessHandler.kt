/*
 * Pulls the showroom banners out of a banner response; when items or its banner list is null or
 * empty the callback's always extension is used, otherwise only the banner list is sent as
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.improvement.api.data.showroom.LegacyShowroomBannerItem
import kr.zalnobex.me.idus.improvement.api.data.showroom.LegacyShowroomBannerResponse
import result.ApiResult
import usecase.always

internal class HomeBannerListSuccessHandler(
    private val callback: (ApiResult<List<LegacyShowroomBannerItem>>) -> Unit
): (LegacyShowroomBannerResponse) -> Unit {
    override fun invoke(it: LegacyShowroomBannerResponse) {
        val items = it.items?.showroomBanners
        if (items.isNullOrEmpty()) {
            callback.always()
            return
        }
        callback(ApiResult.Success(items))
    }
}
