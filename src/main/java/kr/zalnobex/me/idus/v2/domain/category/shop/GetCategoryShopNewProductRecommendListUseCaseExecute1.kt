/*
 * Forwards any error from the new product recommendation request to the callback as
 * ApiResult.Failure, keeping the original Throwable.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

internal class GetCategoryShopNewProductRecommendListUseCaseExecute1(private val callback: (ApiResult<ItemsNumber<ProductsResponse>>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
