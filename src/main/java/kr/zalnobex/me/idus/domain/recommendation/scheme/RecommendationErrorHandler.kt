/*
 * Wraps any failure in Resource.Error and passes it to the callback given at construction, with
 * nothing else reported.
 */
package kr.zalnobex.me.idus.domain.recommendation.scheme

import recommendation.RecommendationResult

import resource.Resource

internal class RecommendationErrorHandler(
    private val callback: (Resource<RecommendationResult>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
