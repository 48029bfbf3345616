/*
 * Passes a received PopularQueryResponse to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.search

import result.ApiResult

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.v2.api.model.search.PopularQueryResponse

internal class GetPopularQueryUseCaseExecute2(
    private val callback: (ApiResult<PopularQueryResponse>) -> Unit
) : Lambda<Unit>(1), Function1<PopularQueryResponse, Unit> {
    
    override fun invoke(response: PopularQueryResponse) {
        // The response is forwarded as is, with no empty check, unlike the list-based handlers.
        callback(ApiResult.Success(response))
    }
}
