/*
 * Implements the success function type by wrapping each SentGiftCardResponse unchanged in
 * Resource.Success and handing it to the stored callback.
 */
package kr.zalnobex.me.idus.domain.giftcard.list

import kr.zalnobex.me.idus.api.model.giftcard.list.SentGiftCardResponse
import resource.Resource

class GetSentGiftCardListUseCaseExecute2(private val callback: (Resource<SentGiftCardResponse>) -> Unit) :
    (SentGiftCardResponse) -> Unit {
    override fun invoke(response: SentGiftCardResponse) = callback(Resource.Success(response))
}
