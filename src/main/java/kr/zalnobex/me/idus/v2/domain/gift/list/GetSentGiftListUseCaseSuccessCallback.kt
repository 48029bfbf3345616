/*
 * Wraps each GiftListResponse it is invoked with in Success and hands it to the sent gift list
 * result callback.
 */
package kr.zalnobex.me.idus.v2.domain.gift.list

import result.ApiResult
import result.ApiResult.Success
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse

private class GetSentGiftListUseCaseSuccessCallback(
    private val callback: (ApiResult<GiftListResponse>) -> Unit
) : Function1<GiftListResponse, Unit> {
    override fun invoke(p1: GiftListResponse) = callback(Success(p1))
}
