/*
 * Passes a keyword recommendation response to the callback as Resource.Success only when it has
 * items.
 */
package kr.zalnobex.me.idus.domain.home

import reporter.ErrorReporter
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import resource.Resource

internal class KeywordSuccessCallback(
    private val callback: (Resource<KeywordRecommendResponse>) -> Unit
) : (KeywordRecommendResponse) -> Unit {
    override fun invoke(response: KeywordRecommendResponse) {
        // When items are null or empty, Success is skipped and ErrorReporter gets the callback
        // instead.
        if (response.items.isNullOrEmpty()) {
            ErrorReporter.report(callback)
            return
        }
        callback(Resource.Success(response))
    }
}
