package kr.zalnobex.me.idus.v2.domain.gift.point

import result.ApiResult
import result.ApiResult.Success
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.point.BrireToInfo

/**
 * Unwraps the Item envelope so the caller receives a bare BrireToInfo.
 */
private class ReceiveBrireToUseCaseSuccessCallback(
    private val callback: (ApiResult<BrireToInfo>) -> Unit
) : Function1<Item<BrireToInfo>, Unit> {
    /**
     * Only the inner item is forwarded; no empty check is done.
     */
    override fun invoke(p1: Item<BrireToInfo>) = callback(Success(p1.item))
}
