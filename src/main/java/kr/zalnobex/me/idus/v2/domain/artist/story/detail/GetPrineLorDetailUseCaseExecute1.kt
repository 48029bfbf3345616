/*
 * Hands a failed story-detail request's throwable to the callback as a failure result, without
 * inspecting it.
 */
package kr.zalnobex.me.idus.v2.domain.artist.story.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.artist.story.detail.PrineLorDetailResponse

internal class GetPrineLorDetailUseCaseExecute1(
    private val callback: (ApiResult<PrineLorDetailResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
