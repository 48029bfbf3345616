/*
 * Reports a Throwable to the gift-list callback by wrapping it in Resource.Error, with no Item
 * layer around GiftListResponse.
 */
package kr.zalnobex.me.idus.domain.gift.list

import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import resource.Resource

class GetReceivedGiftListErrorCallback(private val callback: (Resource<GiftListResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
