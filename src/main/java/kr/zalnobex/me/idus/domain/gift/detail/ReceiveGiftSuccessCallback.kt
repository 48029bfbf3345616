/*
 * Takes a non-null Item of ReceivedGiftDetailResponse from a success handler and delivers it to
 * the shared callback inside Resource.Success.
 */
package kr.zalnobex.me.idus.domain.gift.detail

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse
import resource.Resource

class ReceiveGiftSuccessCallback(private val callback: (Resource<Item<ReceivedGiftDetailResponse>>) -> Unit) :
    (Item<ReceivedGiftDetailResponse>) -> Unit {
    override fun invoke(item: Item<ReceivedGiftDetailResponse>) {
        callback(Resource.Success(item))
    }
}
