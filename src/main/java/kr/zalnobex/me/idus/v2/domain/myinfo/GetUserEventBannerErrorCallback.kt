/*
 * Reports a user event banner load error to the wrapped callback as ApiResult.Failure, keeping the
 * original Throwable.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import result.ApiResult
import kr.zalnobex.me.idus.api.model.event.UserEvent

private class GetUserEventBannerErrorCallback(private val callback: (ApiResult<UserEvent>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback(ApiResult.Failure(t))
    }
}
