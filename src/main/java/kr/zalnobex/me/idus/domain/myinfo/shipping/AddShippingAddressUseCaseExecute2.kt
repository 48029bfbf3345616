/*
 * Passes the address returned after adding a shipping address to the caller as a Resource.Success.
 */
package kr.zalnobex.me.idus.domain.myinfo.shipping

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import resource.Resource

internal class AddShippingAddressUseCaseExecute2(
    private val callback: (Resource<ShippingAddress>) -> Unit
) : Function1<Item<ShippingAddress>, Unit> {
    override fun invoke(p1: Item<ShippingAddress>) {
        // Unwraps the Item and sends its value on, with no state or null check.
        callback(Resource.Success(p1.value))
    }
}
