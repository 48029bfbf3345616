/*
 * Signals a completed payment cancel as Resource.Success(Unit); the LegacyError body it receives,
 * including its state, is not inspected.
 */
package kr.zalnobex.me.idus.domain.payment

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import resource.Resource

internal class PaymentCancelExecuteSuccess(
    private val onResult: (Resource<Unit>) -> Unit
) : (LegacyError) -> Unit {
    override fun invoke(data: LegacyError) {
        onResult(Resource.Success(Unit))
    }
}
