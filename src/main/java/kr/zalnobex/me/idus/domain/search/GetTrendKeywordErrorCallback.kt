/*
 * Wraps any Throwable in Resource.Error and forwards it to the callback that expects a
 * TrendKeywordResponse.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordResponse
import resource.Resource

internal class GetTrendKeywordErrorCallback(
    private val callback: (Resource<TrendKeywordResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
