/*
 * Turns each Throwable it is invoked with into a Failure and passes that to the SendBrireToInfo
 * result callback.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point

import result.ApiResult
import result.ApiResult.Failure
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireToInfo

private class SendBrireToUseCaseErrorCallback(
    private val callback: (ApiResult<SendBrireToInfo>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = callback(Failure(p1))
}
