/*
 * Passes a card-removal failure to the stored callback as Resource.Error; the result type carries
 * LegacyError, matching RemoveCardExecuteSuccess.
 */
package kr.zalnobex.me.idus.domain.payment

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import resource.Resource

internal class RemoveCardExecuteError(
    private val onResult: (Resource<LegacyError>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onResult(Resource.Error(throwable))
    }
}
