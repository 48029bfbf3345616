/*
 * Turns a Throwable into Resource.Error, so failures reach the same callback type that
 * autocompletion successes use.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.AutoCompletionSearchResponse
import resource.Resource

class GetAutoCompleteWordErrorHandler(
    private val callback: (Resource<List<AutoCompletionSearchResponse>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
