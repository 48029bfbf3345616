/*
 * Wraps a delivery-fee result callback as a one-argument function that turns any Throwable into a
 * failure result.
 */
package kr.zalnobex.me.idus.v2.domain.product.option

import kr.zalnobex.me.idus.api.model.product.OptionHandlerDeliveryFeeResponse
import result.ApiResult

class GetOptionHandlerDeliveryFeeUseCaseExecute1(
    val callback: (ApiResult<OptionHandlerDeliveryFeeResponse>) -> Unit)
 : Function1<Throwable, Unit> {
  override fun invoke(throwable: Throwable) {
    callback.invoke(ApiResult.Failure(throwable))
  }
}
