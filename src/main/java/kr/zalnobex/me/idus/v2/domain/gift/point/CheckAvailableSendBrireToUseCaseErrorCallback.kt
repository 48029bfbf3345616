/*
 * Turns each Throwable it is invoked with into a Failure and passes that to the SendBrireTo
 * availability result callback.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point

import result.ApiResult
import result.ApiResult.Failure
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo

private class CheckAvailableSendBrireToUseCaseErrorCallback(
    private val callback: (ApiResult<SendBrireTo>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = callback(Failure(p1))
}
