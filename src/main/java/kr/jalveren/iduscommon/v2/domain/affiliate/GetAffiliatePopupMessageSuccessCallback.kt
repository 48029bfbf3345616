/*
 * Delivers the response's item as ApiResult.Success, or hands the callback to
 * ErrorHandler.notifyEmpty when the item is null.
 */
package kr.jalveren.iduscommon.v2.domain.affiliate

import errors.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.share.AffiliatePopupMessage
import kr.jalveren.iduscommon.v2.api.model.share.SharePopupMessageResponse

internal class GetAffiliatePopupMessageSuccessCallback(private val callback: (ApiResult<AffiliatePopupMessage>) -> Unit):
    Function1<SharePopupMessageResponse, Unit> {
    override fun invoke(it: SharePopupMessageResponse) {
        // The response itself is non-null here, so only a missing item counts as empty.
        val choice = it.item

        if(choice != null) {
            callback.invoke(ApiResult.Success(choice))
        } else {
            ErrorHandler.notifyEmpty(callback)
        }
    }
}
