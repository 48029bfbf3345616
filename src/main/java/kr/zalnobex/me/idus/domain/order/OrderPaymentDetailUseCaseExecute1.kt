/*
 * Reports a payment-detail failure to the callback by wrapping the Throwable in Resource.Error.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse
import resource.Resource

internal class OrderPaymentDetailUseCaseExecute1(
    private val callback: (Resource<OrderPaymentDetailResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
