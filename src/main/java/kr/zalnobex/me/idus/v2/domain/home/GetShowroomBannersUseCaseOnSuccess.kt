/*
 * Checks a HomeBannerResponse before passing it on. If its banners list is null or empty, the
 * callback goes to ErrorHandler.sendEmptyError; otherwise the callback receives the response
 * wrapped in ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.home

import errors.ErrorHandler
import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import result.ApiResult

/**
 * On success for [GetShowroomBannersUseCase].
 */
internal class GetShowroomBannersUseCaseOnSuccess(
    private val callback: (ApiResult<HomeBannerResponse>) -> Unit
) : (HomeBannerResponse) -> Unit {
    override fun invoke(response: HomeBannerResponse) {
        val banners = response.banners
        if (banners.isNullOrEmpty()) {
            ErrorHandler.sendEmptyError(callback)
        } else {
            callback(ApiResult.Success(response))
        }
    }
}
