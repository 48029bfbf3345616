/*
 * Reports a sign-up benefit image load error to the wrapped callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.MainImages

private class GetSignUpBenefitErrorCallback(private val callback: (ApiResult<MainImages>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback(ApiResult.Failure(t))
    }
}
