/*
 * Wraps each Throwable it receives in ApiResult.Failure and passes it to the callback it was built
 * with, unchanged and without retrying.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import result.ApiResult

/**
 * On error for [GetShowroomBannersUseCase].
 */
internal class GetShowroomBannersUseCaseOnError(
    private val callback: (ApiResult<HomeBannerResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
