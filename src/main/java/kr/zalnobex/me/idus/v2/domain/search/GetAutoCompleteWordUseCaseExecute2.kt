/*
 * Reports a failed autocomplete request to the callback by wrapping the Throwable in
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.search

import result.ApiResult

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.v2.api.model.search.AutoCompletationSearchResponse

internal class GetAutoCompleteWordUseCaseExecute2(
    private val callback: (ApiResult<List<AutoCompletationSearchResponse>>) -> Unit
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    
    /**
     * The callback is called once per error, with no retry or filtering here.
     */
    override fun invoke(error: Throwable) {
        callback(ApiResult.Failure(error))
    }
}
