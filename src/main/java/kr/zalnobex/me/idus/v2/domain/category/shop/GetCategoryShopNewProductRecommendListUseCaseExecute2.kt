/*
 * Checks the list inside an ItemsNumber of ProductsResponse: null or empty items call
 * callback.error(), otherwise the whole ItemsNumber, not only its list, is delivered as Success.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import handler.error
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

internal class GetCategoryShopNewProductRecommendListUseCaseExecute2(private val callback: (ApiResult<ItemsNumber<ProductsResponse>>) -> Unit) :
    (ItemsNumber<ProductsResponse>) -> Unit {

    override fun invoke(items: ItemsNumber<ProductsResponse>) {
        // The parameter and its field share the name items; this reads the inner list.
        items.items.run {
            if (isNullOrEmpty()) {
                callback.error()
            } else {
                callback(ApiResult.Success(items))
            }
        }
    }
}
