/*
 * Reports a card list response, sending an empty list to the error handler's empty notice instead
 * of the callback's success path.
 */
package kr.zalnobex.me.idus.v2.domain.payment

import handler.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.card.CardResponse

internal class GetCardListUseCaseExecute2(
    private val callback: Function1<ApiResult<Items<CardResponse>>, Unit>
) : Function1<Items<CardResponse>, Unit> {
    public override fun invoke(it: Items<CardResponse>) {
        val list = it.items
        // A null items list and an empty one both count as empty, so every success sent here
        // carries at least one card.
        if (list.isNullOrEmpty()) ErrorHandler.notifyEmpty(callback) else callback(ApiResult.Success(it))
    }
}
