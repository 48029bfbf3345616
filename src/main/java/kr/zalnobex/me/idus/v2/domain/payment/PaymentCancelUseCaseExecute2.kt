/*
 * Ignores the body of the legacy cancel response and reports success with Unit for any value it
 * receives.
 */
package kr.zalnobex.me.idus.v2.domain.payment

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyError

internal class PaymentCancelUseCaseExecute2(
    private val callback: Function1<ApiResult<kotlin.Unit>, Unit>
) : Function1<LegacyError, Unit> {
    public override fun invoke(it: LegacyError) {
        this.callback.invoke(ApiResult.Success(Unit))
    }
}
