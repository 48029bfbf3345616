/*
 * Turns each Throwable it is invoked with into a Failure and passes that to the payback list
 * callback, which expects Items<ReceivedBrireTo> results.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point

import result.ApiResult
import result.ApiResult.Failure
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo

private class GetBrireToPaybackListUseCaseErrorCallback(
    private val callback: (ApiResult<Items<ReceivedBrireTo>>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = callback(Failure(p1))
}
