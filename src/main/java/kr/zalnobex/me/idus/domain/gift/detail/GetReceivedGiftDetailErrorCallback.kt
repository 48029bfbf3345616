/*
 * Bridges a Throwable handler to the callback expecting Resource of ReceivedGiftDetailResponse
 * items, reporting the throwable as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.gift.detail

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse
import resource.Resource

class GetReceivedGiftDetailErrorCallback(private val callback: (Resource<Item<ReceivedGiftDetailResponse>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
