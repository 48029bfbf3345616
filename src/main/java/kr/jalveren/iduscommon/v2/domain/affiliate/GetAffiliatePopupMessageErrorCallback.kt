/*
 * Forwards a failed popup-message request to the callback as ApiResult.Failure carrying the
 * throwable, with no logging or retry.
 */
package kr.jalveren.iduscommon.v2.domain.affiliate

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.share.AffiliatePopupMessage

internal class GetAffiliatePopupMessageErrorCallback(private val callback: (ApiResult<AffiliatePopupMessage>) -> Unit):
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback.invoke(ApiResult.Failure(it))
    }
}
