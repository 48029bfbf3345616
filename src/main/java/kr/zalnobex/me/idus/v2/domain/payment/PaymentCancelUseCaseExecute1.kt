/*
 * Turns any error from cancelling a payment into a failure result for the callback.
 */
package kr.zalnobex.me.idus.v2.domain.payment

import result.ApiResult

internal class PaymentCancelUseCaseExecute1(
    private val callback: Function1<ApiResult<kotlin.Unit>, Unit>
) : Function1<Throwable, Unit> {
    public override fun invoke(it: Throwable) {
        this.callback.invoke(ApiResult.Failure(it))
    }
}
