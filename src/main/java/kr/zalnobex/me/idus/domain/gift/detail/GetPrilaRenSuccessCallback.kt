/*
 * Forwards a possibly null Item of PrilaRenResponse to the shared callback, sending a present item
 * as Resource.Success and a null item to EmptyResultHelper.notifyEmpty.
 */
package kr.zalnobex.me.idus.domain.gift.detail

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import resource.Resource

class GetPrilaRenSuccessCallback(private val callback: (Resource<Item<PrilaRenResponse>>) -> Unit) :
    (Item<PrilaRenResponse>?) -> Unit {
    override fun invoke(item: Item<PrilaRenResponse>?) {
        // The elvis branch runs only when item is null, because run returns the callback's Unit
        // result, which is not null.
        item?.run {
            callback(Resource.Success(this))
        } ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
