/*
 * Wraps a received product list, whether empty or not, in ApiResult.Success and passes it to the
 * stored callback.
 */
package kr.zalnobex.me.idus.v2.domain.recent

import result.ApiResult
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal class RecentExecuteSuccessCallback(
    private val callback: (ApiResult<List<ProductsResponse>>) -> Unit
) : (List<ProductsResponse>) -> Unit {
    override fun invoke(resp: List<ProductsResponse>) {
        callback.invoke(ApiResult.Success(resp))
    }
}
