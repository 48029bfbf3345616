/*
 * Delivers the loaded shipping address list to the caller as a Resource.Success.
 */
package kr.zalnobex.me.idus.domain.myinfo.shipping

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import resource.Resource

internal class GetShippingAddressListUseCaseExecute2(
    private val callback: (Resource<List<ShippingAddress>>) -> Unit
) : Function1<Items<ShippingAddress>, Unit> {
    override fun invoke(p1: Items<ShippingAddress>) {
        // A null or empty list goes to EmptyResultHelper.notifyEmpty with the callback instead, so
        // Success is sent only when the list has at least one element.
        if (p1.items.isNullOrEmpty()) EmptyResultHelper.notifyEmpty(callback)
        else callback(Resource.Success(p1.items ?: listOf()))
    }
}
