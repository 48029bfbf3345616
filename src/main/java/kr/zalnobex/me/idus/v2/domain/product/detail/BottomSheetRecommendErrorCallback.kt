/*
 * Adapts an error from the bottom sheet recommendation request into ApiResult.Failure for the
 * supplied callback.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.product.userrecommend.BottomSheetRecommendResponse

class BottomSheetRecommendErrorCallback(
        private val callback: (ApiResult<BottomSheetRecommendResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        callback(ApiResult.Failure(t))
    }
}
