/*
 * Implements (Throwable) -> Unit by wrapping each error it receives in Resource.Error and passing
 * it to the received gift card callback.
 */
package kr.zalnobex.me.idus.domain.giftcard.list

import kr.zalnobex.me.idus.api.model.giftcard.list.ReceivedGiftCardResponse
import resource.Resource

class GetReceivedGiftCardListUseCaseExecute1(private val callback: (Resource<ReceivedGiftCardResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback(Resource.Error(throwable))
}
