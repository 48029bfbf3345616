/*
 * Maps a user-info update response to a Resource. When state equals "success", the whole model is
 * passed on as Success; otherwise an Error is built from its message.
 */
package kr.zalnobex.me.idus.domain.user

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

private class PutUserInfoUpdateResultHandler(
    private val callback: (Resource<LegacySingleModel<SignInResponse>>) -> Unit
) : (LegacySingleModel<SignInResponse>) -> Unit {
    override fun invoke(result: LegacySingleModel<SignInResponse>) {
        // The check reads state, not status, and is case-sensitive, so "SUCCESS" is treated as a
        // failure.
        val isSuccess = result.state == "success"
        if (isSuccess) {
            callback.invoke(Resource.Success(result))
        } else {
            callback.invoke(Resource.Error(Throwable(result.message)))
        }
    }
}
