package kr.zalnobex.me.idus.v2.domain.gift.point

import result.ApiResult
import result.ApiResult.Success
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo

/**
 * Unwraps the Item envelope so the caller receives a bare SendBrireTo.
 */
private class CheckAvailableSendBrireToUseCaseSuccessCallback(
    private val callback: (ApiResult<SendBrireTo>) -> Unit
) : Function1<Item<SendBrireTo>, Unit> {
    /**
     * Only the inner item is forwarded; any other envelope fields are dropped.
     */
    override fun invoke(p1: Item<SendBrireTo>) = callback(Success(p1.item))
}
