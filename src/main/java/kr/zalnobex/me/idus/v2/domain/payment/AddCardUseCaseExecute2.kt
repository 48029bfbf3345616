/*
 * Passes the legacy response from adding a card to the callback as a success, as is, whatever its
 * state holds.
 */
package kr.zalnobex.me.idus.v2.domain.payment

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyError

internal class AddCardUseCaseExecute2(
    private val callback: Function1<ApiResult<LegacyError>, Unit>
) : Function1<LegacyError, Unit> {
    public override fun invoke(it: LegacyError) {
        this.callback.invoke(ApiResult.Success(it))
    }
}
