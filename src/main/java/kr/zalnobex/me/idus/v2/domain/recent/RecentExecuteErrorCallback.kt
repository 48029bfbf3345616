/*
 * Wraps any throwable in ApiResult.Failure and hands it to the stored callback, so errors use the
 * caller's result type.
 */
package kr.zalnobex.me.idus.v2.domain.recent

import result.ApiResult
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal class RecentExecuteErrorCallback(
    private val callback: (ApiResult<List<ProductsResponse>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback.invoke(ApiResult.Failure(t))
    }
}
