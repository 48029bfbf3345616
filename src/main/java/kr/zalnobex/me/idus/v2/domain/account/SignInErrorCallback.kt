/*
 * Turns a sign-in failure into a domain-level ApiResult.Failure after logging it together with the
 * sign-up method. A numeric code is read only from the error item of a
 * LegacyInternalServerException. A known code swaps the error for a typed exception that keeps the
 * message and holds the original as its cause. Any other error, including one with a missing code,
 * passes through unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.account

import result.ApiResult
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.jalveren.account.api.model.SignInResponse
import kr.jalveren.iduscommon.improvement.api.exception.LegacyInternalServerException
import kr.jalveren.iduscommon.v2.api.exception.InActiveAccountUserException
import kr.jalveren.iduscommon.v2.api.exception.PasswordMisMatchException
import kr.jalveren.iduscommon.v2.api.exception.UnsubscribedUserException
import signin.SignInLogger

class SignInErrorCallback(
    private val method: SignUpMethod,
    private val callback: (ApiResult<SignInResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val code = (e as? LegacyInternalServerException)?.errorItem?.code
        // A null message is logged as an empty string and is wrapped the same way below.
        SignInLogger.logFailure(e.message ?: "", method)
        // 서버 에러 코드를 domain 계층의 custom exception 으로 매핑
        callback(
            ApiResult.Failure(
                error = when (code) {
                    ERROR_CODE_UNSUBSCRIBED_USER -> UnsubscribedUserException(e.message ?: "", e)
                    ERROR_CODE_PASSWORD_MIS_MATCH -> PasswordMisMatchException(e.message ?: "", e)
                    // Two different codes, 400001 and 102, both map to PasswordMisMatchException.
                    ERROR_CODE_PASSWORD_MIS_MATCH_SERV -> PasswordMisMatchException(e.message ?: "", e)
                    ERROR_CODE_DORMANT_USER -> InActiveAccountUserException(e.message ?: "", e)
                    else -> e
                }
            )
        )
    }

    companion object {
        const val ERROR_CODE_UNSUBSCRIBED_USER = 9001

        const val ERROR_CODE_PASSWORD_MIS_MATCH = 400_001

        const val ERROR_CODE_PASSWORD_MIS_MATCH_SERV = 102

        const val ERROR_CODE_DORMANT_USER = 109
    }
}
