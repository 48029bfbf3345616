/*
 * Passes a nullable received-gift detail Item to the shared callback, as Resource.Success when
 * present and through EmptyResultHelper.notifyEmpty when null.
 */
package kr.zalnobex.me.idus.domain.gift.detail

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse
import resource.Resource

class GetReceivedGiftDetailSuccessCallback(private val callback: (Resource<Item<ReceivedGiftDetailResponse>>) -> Unit) :
    (Item<ReceivedGiftDetailResponse>?) -> Unit {

    override fun invoke(item: Item<ReceivedGiftDetailResponse>?) {
        // Since run yields the callback's Unit result, which is non-null, the elvis fallback is
        // reached only for a null item.
        item?.run {
            callback(Resource.Success(this))
        } ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
