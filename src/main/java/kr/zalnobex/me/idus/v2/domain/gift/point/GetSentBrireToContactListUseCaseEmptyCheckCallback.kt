/*
 * Checks a combined SendBrireToContacts value: non-empty contacts go to the callback as Success,
 * and an empty contacts list goes to onEmptyResponse, whatever items holds.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point

import usecase.onEmptyResponse
import result.ApiResult
import result.ApiResult.Success
import brireto.SendBrireToContacts

private class GetSentBrireToContactListUseCaseEmptyCheckCallback(
    private val callback: (ApiResult<SendBrireToContacts>) -> Unit
) : Function1<SendBrireToContacts, Unit> {
    override fun invoke(p1: SendBrireToContacts) =
        if (p1.contacts.isNotEmpty()) callback.invoke(Success(p1)) else callback.onEmptyResponse()
}
