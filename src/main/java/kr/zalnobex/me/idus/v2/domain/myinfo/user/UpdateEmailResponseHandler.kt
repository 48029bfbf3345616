/*
 * Reports every email-update response as Success without checking its content, passing the
 * response object straight through.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.user

import kr.zalnobex.me.idus.v2.api.model.myinfo.user.UpdateEmailResponse
import result.ApiResult

internal class UpdateEmailResponseHandler(
    private val callback: (ApiResult<UpdateEmailResponse>) -> Unit
) : (UpdateEmailResponse) -> Unit {
    override fun invoke(p1: UpdateEmailResponse) {
        callback(ApiResult.Success(p1))
    }
}
