/*
 * Unwraps a recommendation response and reports it as a success, or as an empty response when it
 * holds nothing.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.product.userrecommend.BottomSheetRecommendResponse
import kr.zalnobex.me.idus.api.model.product.userrecommend.RecommendResponseItem
import usecase.onEmptyResponse

class BottomSheetRecommendSuccessCallback(
        private val callback: (ApiResult<BottomSheetRecommendResponse>) -> Unit
) : (RecommendResponseItem) -> Unit {

    override fun invoke(result: RecommendResponseItem) {
        // A null item goes to onEmptyResponse instead of producing a Success that holds null.
        result.item?.let {
            callback(ApiResult.Success(it))
        } ?: run {
            callback.onEmptyResponse()
        }
    }
}
