/*
 * Forwards the LegacyError body of a card removal unchanged inside Resource.Success, leaving any
 * reading of its state to the callback.
 */
package kr.zalnobex.me.idus.domain.payment

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import resource.Resource

internal class RemoveCardExecuteSuccess(
    private val onResult: (Resource<LegacyError>) -> Unit
) : (LegacyError) -> Unit {
    override fun invoke(data: LegacyError) {
        onResult(Resource.Success(data))
    }
}
