/*
 * Unwraps the CheckoutResponse from the data field of the Item envelope and passes it to the
 * callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.gift.checkout

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.checkout.CheckoutResponse
import resource.Resource

class GetGiftOrderInfoSuccessHandler(private val callback: (Resource<CheckoutResponse>) -> Unit) : Function1<Item<CheckoutResponse>, Unit> {
    override fun invoke(item: Item<CheckoutResponse>) {
        callback(Resource.Success(item.data))
    }
}
