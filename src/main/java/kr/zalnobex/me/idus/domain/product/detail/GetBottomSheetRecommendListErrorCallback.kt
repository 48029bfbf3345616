/*
 * Wraps any throwable from the bottom-sheet recommendation request in Resource.Error and forwards
 * it to the held callback.
 */
package kr.zalnobex.me.idus.domain.product.detail

import kr.zalnobex.me.idus.api.model.product.userrecommend.BottomSheetRecommendResponse
import resource.Resource

internal class GetBottomSheetRecommendListErrorCallback(
    private val callback: (Resource<BottomSheetRecommendResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
