/*
 * Function object that wraps any Throwable in Resource.Error and passes it to the delivery fee
 * callback.
 */
package kr.zalnobex.me.idus.domain.product.option

import kr.zalnobex.me.idus.api.model.product.OptionHandlerDeliveryFeeResponse
import resource.Resource

private class DeliveryFeeErrorCallback(val callback: (Resource<OptionHandlerDeliveryFeeResponse>) -> Unit) :
  (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    callback(Resource.Error(error))
  }
}
