/*
 * Turns each Throwable it is invoked with into a Failure and passes that to the received gift list
 * result callback.
 */
package kr.zalnobex.me.idus.v2.domain.gift.list

import result.ApiResult
import result.ApiResult.Failure
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse

private class GetReceivedGiftListUseCaseErrorCallback(
    private val callback: (ApiResult<GiftListResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = callback(Failure(p1))
}
