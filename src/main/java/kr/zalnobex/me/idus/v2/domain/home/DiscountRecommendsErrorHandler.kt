/*
 * Wraps any error from the discount recommendation request in ApiResult.Failure and passes it to
 * the callback, which otherwise expects a response-and-uuids pair.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeDiscountRecommendsResponse
import result.ApiResult

internal class DiscountRecommendsErrorHandler(
    private val callback: (ApiResult<Pair<HomeDiscountRecommendsResponse, List<String>>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
