/*
 * Turns any throwable into an ApiResult.Failure typed for a numbered product list and passes it to
 * the stored callback.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal class RecommendationExecuteErrorCallback(
    private val callback: (ApiResult<ItemsNumber<ProductsResponse>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback.invoke(ApiResult.Failure(t))
    }
}
