/*
 * Forwards a failure to the list callback as Resource.Error, keeping the original throwable so the
 * receiver can inspect it.
 */
package kr.zalnobex.me.idus.domain.recommendation.scheme

import resource.Resource

import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

internal class RecommendationListErrorHandler(
    private val callback: (Resource<WeldaTroResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
