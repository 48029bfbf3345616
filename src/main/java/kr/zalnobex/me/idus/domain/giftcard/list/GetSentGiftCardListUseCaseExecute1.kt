/*
 * Implements (Throwable) -> Unit by wrapping each error it receives in Resource.Error and passing
 * it to the sent gift card callback.
 */
package kr.zalnobex.me.idus.domain.giftcard.list

import kr.zalnobex.me.idus.api.model.giftcard.list.SentGiftCardResponse
import resource.Resource

class GetSentGiftCardListUseCaseExecute1(private val callback: (Resource<SentGiftCardResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback(Resource.Error(throwable))
}
