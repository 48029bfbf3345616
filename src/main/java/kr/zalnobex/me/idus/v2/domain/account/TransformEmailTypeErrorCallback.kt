/*
 * Wraps any throwable as ApiResult.Failure and hands it unchanged to the Unit-typed callback.
 */
package kr.zalnobex.me.idus.v2.domain.account

import result.ApiResult

class TransformEmailTypeErrorCallback(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
