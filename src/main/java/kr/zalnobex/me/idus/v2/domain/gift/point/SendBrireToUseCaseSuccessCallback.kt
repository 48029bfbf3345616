package kr.zalnobex.me.idus.v2.domain.gift.point

import result.ApiResult
import result.ApiResult.Success
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireToInfo

/**
 * Unwraps the Item envelope so the caller receives a bare SendBrireToInfo.
 */
private class SendBrireToUseCaseSuccessCallback(
    private val callback: (ApiResult<SendBrireToInfo>) -> Unit
) : Function1<Item<SendBrireToInfo>, Unit> {
    /**
     * Only the inner item is forwarded as Success; other envelope fields are dropped.
     */
    override fun invoke(p1: Item<SendBrireToInfo>) = callback(Success(p1.item))
}
