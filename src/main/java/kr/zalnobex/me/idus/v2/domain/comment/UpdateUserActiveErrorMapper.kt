/*
 * Converts an error from updating the user's active state into ApiResult.Failure for the
 * UpdateUserActiveCallback, unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.comment

import result.ApiResult
import commentcallback.UpdateUserActiveCallback

/** 유저 active update 도메인 에러 처리기 */
class UpdateUserActiveErrorMapper(private val callback: UpdateUserActiveCallback) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
