/*
 * Hands a non-null GiftListResponse to the shared callback as Resource.Success; unlike the detail
 * callbacks, no Item wrapper is involved.
 */
package kr.zalnobex.me.idus.domain.gift.list

import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import resource.Resource

class GetReceivedGiftListSuccessCallback(private val callback: (Resource<GiftListResponse>) -> Unit) :
    (GiftListResponse) -> Unit {
    override fun invoke(response: GiftListResponse) {
        callback(Resource.Success(response))
    }
}
