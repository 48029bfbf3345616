/*
 * Unwraps the popup message from a non-null SharePopupMessageResponse and sends it to the callback
 * as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.affiliate

import helper.EmptyResultHelper
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.share.AffiliatePopupMessage
import kr.zalnobex.me.idus.api.model.share.SharePopupMessageResponse
import resource.Resource

internal class GetAffiliatePopupMessageUseCaseExecute2(
    val callback: (Resource<AffiliatePopupMessage>) -> Unit
) : Lambda<Unit>(1), (SharePopupMessageResponse) -> Unit {
    override fun invoke(p1: SharePopupMessageResponse) {
        val popupMessage = p1.item
        // Only the item is checked here, because the response parameter itself is non-nullable.
        if (popupMessage != null) {
            callback(Resource.Success(popupMessage))
        } else {
            // When the item is missing, the callback is handed to EmptyResultHelper.notifyEmpty
            // instead of being given a Success.
            EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
