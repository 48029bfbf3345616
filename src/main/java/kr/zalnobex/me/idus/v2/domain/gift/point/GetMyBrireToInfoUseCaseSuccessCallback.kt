/*
 * Wraps each Item<BrireToInfo> in Success and hands it to the stored callback, keeping the Item
 * envelope instead of unwrapping it.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point

import result.ApiResult
import result.ApiResult.Success
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.point.BrireToInfo

private class GetMyBrireToInfoUseCaseSuccessCallback(
    private val callback: (ApiResult<Item<BrireToInfo>>) -> Unit
) : Function1<Item<BrireToInfo>, Unit> {
    override fun invoke(p1: Item<BrireToInfo>) = callback(Success(p1))
}
