/*
 * Reports a failed trending-query request to the callback by wrapping the Throwable in
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.search

import result.ApiResult

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.v2.api.model.search.TrendingQueryResponse

internal class GetTrendingQueryUseCaseExecute1(
    private val callback: (ApiResult<List<TrendingQueryResponse>>) -> Unit
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    
    /**
     * Each error produces exactly one Failure call.
     */
    override fun invoke(error: Throwable) {
        callback(ApiResult.Failure(error))
    }
}
