/*
 * Turns the tooltip's message entries into a decorated CharSequence reported as ApiResult.Success;
 * a null or empty message goes to ErrorHandler.notifyEmpty.
 */
package kr.jalveren.iduscommon.v2.domain.affiliate

import errors.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.jalveren.iduscommon.v2.api.model.share.ShareTooltipMessageResponse

internal class GetAffiliateTooltipMessageSuccessCallback(private val callback: (ApiResult<CharSequence>) -> Unit): Function1<ShareTooltipMessageResponse, Unit> {
    override fun invoke(response: ShareTooltipMessageResponse) {
        val message = response.item?.message
        if(message.isNullOrEmpty()) {
            ErrorHandler.notifyEmpty(callback)
        } else {
            // Null entries are dropped here, so a message of only nulls still reaches build with
            // no entries.
            val convertMessage = DecoratedStringUtil.build(message.filterNotNull())
            callback.invoke(ApiResult.Success(convertMessage))
        }
    }
}
