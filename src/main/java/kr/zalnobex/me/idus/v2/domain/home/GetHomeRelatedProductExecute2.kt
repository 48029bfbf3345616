/*
 * Turns any Throwable into a Failure result and passes it to the callback given at construction.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import result.ApiResult

internal class GetHomeRelatedProductExecute2(private val callback: (ApiResult<HomeProductsResponse>) -> Unit) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = callback(ApiResult.Failure(e))
}
