/*
 * Wraps each Throwable it receives in Resource.Error and hands it to the callback, acting as a
 * (Throwable) -> Unit.
 */
package kr.zalnobex.me.idus.domain.recommendation.ad

import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import resource.Resource

internal class SessionRecommendErrorHandler(private val callback: (Resource<WeldaTroResponse>) -> Unit) :
        (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
