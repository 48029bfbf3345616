/*
 * Implements the success function type by wrapping each ReceivedGiftCardResponse unchanged in
 * Resource.Success and handing it to the stored callback.
 */
package kr.zalnobex.me.idus.domain.giftcard.list

import kr.zalnobex.me.idus.api.model.giftcard.list.ReceivedGiftCardResponse
import resource.Resource

class GetReceivedGiftCardListUseCaseExecute2(private val callback: (Resource<ReceivedGiftCardResponse>) -> Unit) :
    (ReceivedGiftCardResponse) -> Unit {
    override fun invoke(response: ReceivedGiftCardResponse) = callback(Resource.Success(response))
}
