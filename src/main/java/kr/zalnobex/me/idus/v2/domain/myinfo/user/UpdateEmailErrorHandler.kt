/*
 * Passes any email-update error to the callback as a Failure, wrapping the original throwable as
 * it is.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.user

import kr.zalnobex.me.idus.v2.api.model.myinfo.user.UpdateEmailResponse
import result.ApiResult

internal class UpdateEmailErrorHandler(
    private val callback: (ApiResult<UpdateEmailResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
