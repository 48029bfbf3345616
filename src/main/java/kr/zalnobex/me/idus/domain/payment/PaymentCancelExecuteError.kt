/*
 * Reports a payment-cancel failure to the stored callback as Resource.Error holding the throwable.
 */
package kr.zalnobex.me.idus.domain.payment

import resource.Resource

internal class PaymentCancelExecuteError(
    private val onResult: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onResult(Resource.Error(throwable))
    }
}
