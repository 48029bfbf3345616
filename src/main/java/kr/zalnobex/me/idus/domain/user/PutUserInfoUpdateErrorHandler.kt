/*
 * Wraps any thrown error from the user-info update request in Resource.Error and hands it to the
 * callback, which is typed for the whole legacy model.
 */
package kr.zalnobex.me.idus.domain.user

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

private class PutUserInfoUpdateErrorHandler(
    private val callback: (Resource<LegacySingleModel<SignInResponse>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(Resource.Error(error))
    }
}
