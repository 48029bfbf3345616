/*
 * Maps a LegacyError response to a Resource<Unit>: state "success" yields Success(Unit), and any
 * other state yields an Error.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import resource.Resource

internal class VirtualAccountOrderCancelUseCaseExecute2(
    private val callback: (Resource<Unit>) -> Unit
) : Function1<LegacyError, Unit> {
    override fun invoke(it: LegacyError) {
        if (it.state == "success") {
            callback(Resource.Success(Unit))
        } else {
            // The Throwable is created with no message or cause.
            callback(Resource.Error(Throwable()))
        }
    }
}
