package kr.zalnobex.me.idus.domain.affiliate

import helper.EmptyResultHelper
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.zalnobex.me.idus.common.util.TextUtils2
import resource.Resource

internal class GetAffiliateTooltipMessageUseCaseExecute2(
    val callback: (Resource<out CharSequence>) -> Unit
) : Lambda<Unit>(1), (ShareTooltipMessageResponse) -> Unit {
    override fun invoke(p1: ShareTooltipMessageResponse) {
        val response = p1
        val tooltipMessage = response.item
        val collection = tooltipMessage?.messages
        // Both a null list and an empty list count as no message, so buildText is only called with
        // at least one entry.
        if (collection != null && !collection.isEmpty()) {
            // Re-reads response.data rather than using the checked local, so the nullable access
            // is kept.
            callback(Resource.Success(TextUtils2.buildText(response.item?.messages, null, false, 3)))
        } else {
            EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
