/*
 * Forwards any throwable to the callback as an unchanged Resource.Error, with no logging.
 */
package kr.zalnobex.me.idus.domain.account

import resource.Resource

internal class PutInactiveAccountRecoveryWithKakaoErrorHandler(
    private val callback: (result: Resource<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback.invoke(Resource.Error(error))
    }
}
