/*
 * Turns the nullable private-payment Item reply into a Resource for the callback.
 */
package kr.zalnobex.me.idus.domain.message

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.cart.personal.PrivatePaymentInfo
import resource.Resource

class AddPrivatePaymentResultHandler(
    private val callback: (Resource<PrivatePaymentInfo>) -> Unit,
) : (Item<PrivatePaymentInfo>?) -> Unit {

    override fun invoke(item: Item<PrivatePaymentInfo>?) {
        // A null item or null data both lead to Loading, so Success always carries a payload.
        val data = item?.data
        if (data != null) {
            callback(Resource.Success(data))
        } else {
            callback(Resource.Loading())
        }
    }

}
