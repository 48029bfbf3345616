/*
 * Wraps any failure of the private-payment call in Resource.Error and passes it to the callback
 * that also gets results.
 */
package kr.zalnobex.me.idus.domain.message

import kr.zalnobex.me.idus.api.model.cart.personal.PrivatePaymentInfo
import resource.Resource

class AddPrivatePaymentErrorHandler(
    private val callback: (Resource<PrivatePaymentInfo>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }

}
