/*
 * Maps a failed sign-in to the error the callback receives, after logging the failure message
 * together with the sign-up method.
 */
package kr.zalnobex.me.idus.domain.account

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.common.exception.InActiveAccountUserException
import kr.zalnobex.me.idus.common.exception.PasswordMisMatchException
import kr.zalnobex.me.idus.common.exception.UnsubscribedUserException
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import resource.Resource
import signin.SignInLogger

internal class SignInErrorHandler(
    private val method: SignUpMethod,
    private val callback: (result: Resource<SignInResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(origin: Throwable) {
        // Falls back to 0 when the throwable is not a LegacyInternalServerException or has no
        // error item or code. Because 0 matches no branch below, the original throwable is passed
        // on unchanged.
        val errorCode = (origin as? LegacyInternalServerException)?.errorItem?.code ?: 0
        SignInLogger.logFailure(origin.message ?: "", method)

        // Legacy server error codes select the sign-in exception passed to the callback
        val error = when (errorCode) {
            // For example, code 400001 produces a PasswordMisMatchException that carries the
            // original message and keeps the original throwable as its cause. A null message
            // becomes an empty string.
            102, 400001 -> PasswordMisMatchException(origin.message ?: "", origin)
            109 -> InActiveAccountUserException(origin.message ?: "", origin)
            9001 -> UnsubscribedUserException(origin.message ?: "", origin)
            else -> origin
        }

        callback.invoke(Resource.Error(error))
    }
}
