/*
 * Adapts the same kind of delivery-fee callback into a success handler that unwraps the item from
 * an Item response and passes it on as a success.
 */
package kr.zalnobex.me.idus.v2.domain.product.option

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.product.OptionHandlerDeliveryFeeResponse
import result.ApiResult

class GetOptionHandlerDeliveryFeeUseCaseExecute2(
    val callback: (ApiResult<OptionHandlerDeliveryFeeResponse>) -> Unit)
 : Function1<Item<OptionHandlerDeliveryFeeResponse>, Unit> {
  override fun invoke(response: Item<OptionHandlerDeliveryFeeResponse>) {
    callback.invoke(ApiResult.Success(response.item))
  }
}
