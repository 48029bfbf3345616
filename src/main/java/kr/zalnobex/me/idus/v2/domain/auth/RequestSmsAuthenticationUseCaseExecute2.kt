/*
 * Delivers each time-limit response to the callback as a success as it arrives, with no null or
 * content check, unlike the list and detail handlers.
 */
package kr.zalnobex.me.idus.v2.domain.auth

import result.ApiResult
import kr.zalnobex.me.idus.improvement.api.data.authentication.SmsAuthenticationNumberTimeLimitResponse

internal class RequestSmsAuthenticationUseCaseExecute2(
    private val callback: (ApiResult<SmsAuthenticationNumberTimeLimitResponse>) -> Unit
) : Function1<SmsAuthenticationNumberTimeLimitResponse, Unit> {
    override fun invoke(response: SmsAuthenticationNumberTimeLimitResponse) {
        callback.invoke((ApiResult.Success(response)))
    }
}
