/*
 * Converts a Throwable handler into a Resource.Error delivery on a callback typed for Item of
 * PrilaRenResponse results.
 */
package kr.zalnobex.me.idus.domain.gift.detail

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import resource.Resource

class InsertShippingAddressErrorCallback(private val callback: (Resource<Item<PrilaRenResponse>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
