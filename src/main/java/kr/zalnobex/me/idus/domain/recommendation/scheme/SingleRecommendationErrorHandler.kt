/*
 * Reports a failure to the single-recommendation callback as Resource.Error, passing the throwable
 * through unchanged.
 */
package kr.zalnobex.me.idus.domain.recommendation.scheme

import recommendation.RecommendationResult

import resource.Resource

internal class SingleRecommendationErrorHandler(
    private val callback: (Resource<RecommendationResult>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
