/*
 * Wraps any failure of the keyword recommendation request in Resource.Error and passes it to the
 * caller's callback.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import resource.Resource

internal class KeywordErrorCallback(
    private val callback: (Resource<KeywordRecommendResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
