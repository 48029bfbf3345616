/*
 * Adapts a success handler that receives a non-null Item of PrilaRenResponse, passing that item to
 * the shared callback inside Resource.Success.
 */
package kr.zalnobex.me.idus.domain.gift.detail

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import resource.Resource

class CancelGiftOrderSuccessCallback(private val callback: (Resource<Item<PrilaRenResponse>>) -> Unit) :
    (Item<PrilaRenResponse>) -> Unit {
    override fun invoke(item: Item<PrilaRenResponse>) {
        callback(Resource.Success(item))
    }
}
