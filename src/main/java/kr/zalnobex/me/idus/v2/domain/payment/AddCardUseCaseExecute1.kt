/*
 * Turns any error raised while adding a card into a failure result and delivers it to the caller's
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.payment

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyError

internal class AddCardUseCaseExecute1(
    private val callback: Function1<ApiResult<LegacyError>, Unit>
) : Function1<Throwable, Unit> {
    public override fun invoke(it: Throwable) {
        this.callback.invoke(ApiResult.Failure(it))
    }
}
