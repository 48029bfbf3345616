/*
 * Error branch of the card list request: it wraps the thrown error in a failure result and
 * forwards it to the callback unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.payment

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.card.CardResponse

internal class GetCardListUseCaseExecute1(
    private val callback: Function1<ApiResult<Items<CardResponse>>, Unit>
) : Function1<Throwable, Unit> {
    public override fun invoke(it: Throwable) {
        this.callback.invoke(ApiResult.Failure(it))
    }
}
