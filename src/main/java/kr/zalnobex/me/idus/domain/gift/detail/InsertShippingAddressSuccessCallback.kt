/*
 * Accepts a non-null Item of PrilaRenResponse through a success handler and hands it to the shared
 * callback wrapped in Resource.Success.
 */
package kr.zalnobex.me.idus.domain.gift.detail

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import resource.Resource

class InsertShippingAddressSuccessCallback(private val callback: (Resource<Item<PrilaRenResponse>>) -> Unit) :
    (Item<PrilaRenResponse>) -> Unit {
    override fun invoke(item: Item<PrilaRenResponse>) {
        callback(Resource.Success(item))
    }
}
