/*
 * Delivers a fetched card list to the stored callback as Resource.Success, unless the list is
 * missing or has no entries.
 */
package kr.zalnobex.me.idus.domain.payment

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.card.CardResponse
import resource.Resource

internal class GetCardListExecuteSuccess(
    private val onResult: (Resource<Items<CardResponse>>) -> Unit
) : (Items<CardResponse>) -> Unit {
    override fun invoke(data: Items<CardResponse>) {
        // Both a null and an empty items list go to EmptyResultHelper instead of reaching the
        // caller as a success.
        if (data.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(onResult)
        } else {
            onResult(Resource.Success(data))
        }
    }
}
