/*
 * Turns a legacy single-item envelope into a result. The item becomes a success only when it is
 * present and the state equals "success" exactly.
 */
package kr.zalnobex.me.idus.v2.domain.artist.story.detail

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.artist.story.detail.PrineLorDetailResponse

internal class GetPrineLorDetailUseCaseExecute2(
    private val callback: (ApiResult<PrineLorDetailResponse>) -> Unit
) : Function1<LegacySingleModel<PrineLorDetailResponse>, Unit> {
    override fun invoke(response: LegacySingleModel<PrineLorDetailResponse>) {
        // If the state is "failed" and an item is present, this still fails, with a new Throwable
        // that has no message.
        if (response.item == null || response.state != "success") {
            callback.invoke(ApiResult.Failure(Throwable()))
        } else {
            callback.invoke(ApiResult.Success(response.item!!))
        }
    }
}
