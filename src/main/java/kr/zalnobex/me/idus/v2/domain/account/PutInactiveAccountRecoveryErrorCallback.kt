/*
 * Forwards any throwable to the Unit-typed callback as ApiResult.Failure, keeping the original
 * error.
 */
package kr.zalnobex.me.idus.v2.domain.account

import result.ApiResult

class PutInactiveAccountRecoveryErrorCallback(
    val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
