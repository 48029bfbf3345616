package kr.zalnobex.me.idus.v2.domain.cart

import usecase.onEmptyResponse
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct

internal class UpdateCartOrderMessageUseCaseExecute2(private val callback: (ApiResult<CartProduct>) -> Unit) :
    (Item<CartProduct>?) -> Unit {

    /**
     * A null item, or an item whose inner item is null, goes to callback.onEmptyResponse() instead of
     * Success.
     */
    override fun invoke(item: Item<CartProduct>?) {
        item?.item?.let {
            // Unchecked cast: a non-null inner item that is not a CartProduct throws here, not
            // through the callback.
            callback(ApiResult.Success(it as CartProduct))
        } ?: callback.onEmptyResponse()
    }
}
