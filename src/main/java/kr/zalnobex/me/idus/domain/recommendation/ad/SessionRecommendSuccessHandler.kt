/*
 * Maps a received Item to a callback result: a non-empty items list yields Resource.Success with
 * the whole response, otherwise the callback is passed to ErrorReporter.reportEmpty.
 */
package kr.zalnobex.me.idus.domain.recommendation.ad

import reporter.ErrorReporter
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import resource.Resource

internal class SessionRecommendSuccessHandler(private val callback: (Resource<WeldaTroResponse>) -> Unit) :
        (Item<WeldaTroResponse>) -> Unit {
    override fun invoke(it: Item<WeldaTroResponse>) {
        // A null items list is treated the same as a list with zero entries.
        if (it.value.items.isNullOrEmpty()) {
            ErrorReporter.reportEmpty(callback)
        } else {
            callback.invoke(Resource.Success(it.value))
        }
    }
}
