package kr.zalnobex.me.idus.domain.recommendation.ad

import H3.ErrorReporter
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import resource.Resource

/**
 * A Success is delivered only when products is non-null and non-empty; otherwise
 * ErrorReporter.notifyEmpty gets the callback.
 */
internal class SessionRecommendSuccessHandler(private val callback: (Resource<WeldaTroResponse>) -> Unit) :
        (Item<WeldaTroResponse>) -> Unit {
    override fun invoke(it: Item<WeldaTroResponse>) {
        if (it.data.products.isNullOrEmpty()) {
            ErrorReporter.notifyEmpty(callback)
        } else {
            callback.invoke(Resource.Success(it.data))
        }
    }
}
