/*
 * Maps the legacy update response to a Unit success or a failure, based on its state field.
 */
package kr.zalnobex.me.idus.v2.domain.payment

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyError

internal class UpdateCardUseCaseExecute2(
    private val callback: Function1<ApiResult<kotlin.Unit>, Unit>
) : Function1<LegacyError, Unit> {
    public override fun invoke(it: LegacyError) {
        // Only the exact string "success" counts as success. Any other state becomes a failure
        // with a plain Throwable that carries no message.
        this.callback.invoke(if (it.state == "success")
            ApiResult.Success(Unit)
        else
            ApiResult.Failure(Throwable())
        )
    }
}
