/*
 * Function object that unwraps a delivery fee Item and passes its content to the callback as
 * Resource.Success.
 */
package kr.zalnobex.me.idus.domain.product.option

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.product.OptionHandlerDeliveryFeeResponse
import resource.Resource

private class DeliveryFeeSuccessCallback(val callback: (Resource<OptionHandlerDeliveryFeeResponse>) -> Unit) :
  (Item<OptionHandlerDeliveryFeeResponse>) -> Unit {
  override fun invoke(item: Item<OptionHandlerDeliveryFeeResponse>) {
    // Only item.value is forwarded; the Item wrapper is dropped.
    callback(Resource.Success(item.value))
  }
}
