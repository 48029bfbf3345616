/*
 * Forwards any Throwable raised while adding a shipping address directly to the caller as a
 * Resource.Error.
 */
package kr.zalnobex.me.idus.domain.myinfo.shipping

import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import resource.Resource

internal class AddShippingAddressUseCaseExecute1(
    private val callback: (Resource<ShippingAddress>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        callback(Resource.Error(p1))
    }
}
