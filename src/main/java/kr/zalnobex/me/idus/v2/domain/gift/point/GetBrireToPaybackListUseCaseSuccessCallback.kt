/*
 * Passes a payback list on as Success only when it holds at least one ReceivedBrireTo.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point

import usecase.onEmptyResponse
import result.ApiResult
import result.ApiResult.Success
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo

private class GetBrireToPaybackListUseCaseSuccessCallback(
    private val callback: (ApiResult<Items<ReceivedBrireTo>>) -> Unit
) : Function1<Items<ReceivedBrireTo>, Unit> {
    /**
     * A null items list and a list of size 0 both fall through to onEmptyResponse; Success carries
     * the whole Items wrapper, not the inner list.
     */
    override fun invoke(p1: Items<ReceivedBrireTo>) =
        p1.items?.takeIf { it.isNotEmpty() }?.let { callback.invoke(Success(p1)) } ?: callback.onEmptyResponse()
}
