/*
 * Unwraps a ReceivedBrireToResponse into a ReceivedBrireTo result for the stored callback and
 * never sends a null item as Success.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point

import usecase.onEmptyResponse
import result.ApiResult
import result.ApiResult.Success
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo
import kr.zalnobex.me.idus.v2.api.model.gift.point.ReceivedBrireToResponse

private class GetAcceptedBrireToUseCaseSuccessCallback(
    private val callback: (ApiResult<ReceivedBrireTo>) -> Unit
) : Function1<ReceivedBrireToResponse, Unit> {
    /**
     * A non-null item goes out as Success; a null item is sent to callback.onEmptyResponse()
     * instead.
     */
    override fun invoke(p1: ReceivedBrireToResponse) =
        p1.item?.let { callback.invoke(Success(it)) } ?: callback.onEmptyResponse()
}
