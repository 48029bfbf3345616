/*
 * Turns each Throwable it is invoked with into a Failure and passes that to the
 * SendBrireToContacts result callback.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point

import result.ApiResult
import result.ApiResult.Failure
import brireto.SendBrireToContacts

private class GetSentBrireToContactListUseCaseErrorCallback(
    private val callback: (ApiResult<SendBrireToContacts>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = callback(Failure(p1))
}
