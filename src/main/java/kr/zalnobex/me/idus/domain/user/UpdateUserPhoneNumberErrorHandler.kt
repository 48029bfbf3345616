/*
 * Passes any thrown error from the phone-number update to the callback as a Resource.Error typed
 * for SignInResponse.
 */
package kr.zalnobex.me.idus.domain.user

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import resource.Resource

private class UpdateUserPhoneNumberErrorHandler(
    private val callback: (Resource<SignInResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(Resource.Error(error))
    }
}
