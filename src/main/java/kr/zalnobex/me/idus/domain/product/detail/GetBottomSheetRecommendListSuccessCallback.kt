/*
 * Unwraps the item from a RecommendResponseItem and forwards it as Resource.Success, or passes the
 * callback to EmptyResultHelper when item is null.
 */
package kr.zalnobex.me.idus.domain.product.detail

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.product.userrecommend.BottomSheetRecommendResponse
import kr.zalnobex.me.idus.api.model.product.userrecommend.RecommendResponseItem
import resource.Resource

internal class GetBottomSheetRecommendListSuccessCallback(
    private val callback: (Resource<BottomSheetRecommendResponse>) -> Unit
) : (RecommendResponseItem) -> Unit {
    override fun invoke(response: RecommendResponseItem) {
        // A missing bottom sheet payload is reported through the empty-result helper
        response.item?.let {
            // The elvis branch runs only when item is null, because this block yields Unit, never
            // null.
            callback(Resource.Success(it))
        } ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
