/*
 * Turns each Throwable it is invoked with into a Failure and passes that to the callback that
 * expects Item<BrireToInfo> results.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point

import result.ApiResult
import result.ApiResult.Failure
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.point.BrireToInfo

private class GetMyBrireToInfoUseCaseErrorCallback(
    private val callback: (ApiResult<Item<BrireToInfo>>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = callback(Failure(p1))
}
