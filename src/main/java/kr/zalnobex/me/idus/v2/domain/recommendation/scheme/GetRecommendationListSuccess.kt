package kr.zalnobex.me.idus.v2.domain.recommendation.scheme

import result.ApiResult
import callbacks.emitEmptyError
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

internal class GetRecommendationListSuccess(
    private val callback: (ApiResult<WeldaTroResponse>) -> Unit
) : (Item) -> Unit {
    /**
     * A null or empty product list is reported through emitEmptyError instead of Success, so
     * callers never receive a list without products.
     */
    override fun invoke(item: Item) {
        val weldaTroResponse = item.get<WeldaTroResponse>()
        if (weldaTroResponse.products.isNullOrEmpty()) {
            callback.emitEmptyError()
        } else {
            ApiResult.Success(weldaTroResponse).let(callback)
        }
    }
}
