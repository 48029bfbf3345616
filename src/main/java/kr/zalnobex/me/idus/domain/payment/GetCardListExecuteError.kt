/*
 * Turns a card-list failure into Resource.Error for the stored callback, matching the result type
 * GetCardListExecuteSuccess emits.
 */
package kr.zalnobex.me.idus.domain.payment

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.card.CardResponse
import resource.Resource

internal class GetCardListExecuteError(
    private val onResult: (Resource<Items<CardResponse>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onResult(Resource.Error(throwable))
    }
}
