/*
 * Wraps a Throwable in Resource.Error and passes it to the callback expecting Items of
 * ReceivedGiftDetailResponse.
 */
package kr.zalnobex.me.idus.domain.gift.detail

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse
import resource.Resource

class ReceiveGiftErrorCallback(private val callback: (Resource<Item<ReceivedGiftDetailResponse>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
