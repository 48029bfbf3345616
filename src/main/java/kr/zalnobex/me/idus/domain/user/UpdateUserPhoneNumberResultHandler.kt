/*
 * Unwraps the phone-number update response. A non-null item goes to the callback as Success; a
 * null item calls notifyEmpty on the callback instead.
 */
package kr.zalnobex.me.idus.domain.user

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource
import result.notifyEmpty

private class UpdateUserPhoneNumberResultHandler(
    private val callback: (Resource<SignInResponse>) -> Unit
) : (LegacySingleModel<SignInResponse>) -> Unit {
    override fun invoke(result: LegacySingleModel<SignInResponse>) {
        // The response state is never checked here, so only the presence of item decides the
        // outcome.
        result.item?.let {
            callback.invoke(Resource.Success(it))
        } ?: callback.notifyEmpty()

    }
}
