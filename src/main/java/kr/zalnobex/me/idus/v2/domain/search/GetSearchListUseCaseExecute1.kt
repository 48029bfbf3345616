/*
 * Reports a failed search-list request to the callback by wrapping the Throwable in
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.search

import result.ApiResult

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.search.SearchResult

internal class GetSearchListUseCaseExecute1(
    private val callback: (ApiResult<SearchResult>) -> Unit
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    
    /**
     * Each error produces exactly one Failure call.
     */
    override fun invoke(error: Throwable) {
        callback(ApiResult.Failure(error))
    }
}
