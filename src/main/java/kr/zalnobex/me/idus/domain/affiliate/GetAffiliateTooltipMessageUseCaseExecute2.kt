/*
 * Builds tooltip text from the response's message list with DecoratedStringUtil.build and sends it
 * to the callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.affiliate

import helper.EmptyResultHelper
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import resource.Resource

internal class GetAffiliateTooltipMessageUseCaseExecute2(
    val callback: (Resource<out CharSequence>) -> Unit
) : Lambda<Unit>(1), (ShareTooltipMessageResponse) -> Unit {
    override fun invoke(p1: ShareTooltipMessageResponse) {
        val response = p1
        val tooltipMessage = response.item
        val collection = tooltipMessage?.message
        // The branch needs a non-null item with a non-empty message list, so a null item, a null
        // list and an empty list all go to EmptyResultHelper.
        if (collection != null && !collection.isEmpty()) {
            // The list is read again and filterNotNull drops null entries, so [a, null, b] reaches
            // build as [a, b], and a list of only nulls passes the check but reaches build empty.
            callback(Resource.Success(DecoratedStringUtil.build(response.item?.message?.filterNotNull())))
        } else {
            EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
