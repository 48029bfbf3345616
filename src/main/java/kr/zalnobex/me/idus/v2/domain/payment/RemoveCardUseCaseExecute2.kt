/*
 * Forwards the legacy response from removing a card to the callback as a success, without looking
 * at its contents.
 */
package kr.zalnobex.me.idus.v2.domain.payment

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyError

internal class RemoveCardUseCaseExecute2(
    private val callback: Function1<ApiResult<LegacyError>, Unit>
) : Function1<LegacyError, Unit> {
    public override fun invoke(it: LegacyError) {
        this.callback.invoke(ApiResult.Success(it))
    }
}
