/*
 * Turns a result callback into a success handler that sends a response with a null or empty items
 * list to onEmptyResponse and passes any other response on as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation.ad

import usecase.onEmptyResponse
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import result.ApiResult

@Suppress("FunctionName")
private fun SessionRecommendSuccessCallback(
    callback: (ApiResult<WeldaTroResponse>) -> Unit
) = { item: Item<WeldaTroResponse> ->
    val response = item.item as WeldaTroResponse
    if (response.items.isNullOrEmpty()) {
        callback.onEmptyResponse()
    } else {
        callback(ApiResult.Success(item.item))
    }
}
