/*
 * Wraps a banner-list result callback so that any Throwable reaching it is passed on unchanged as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import result.ApiResult
import kr.zalnobex.me.idus.improvement.api.data.showroom.ShowroomBanner

private class GetAdvertiseBannerErrorCallback(private val callback: (ApiResult<List<ShowroomBanner>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback(ApiResult.Failure(t))
    }
}
