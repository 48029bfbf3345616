/*
 * Forwards a failed call's throwable to the unit-result callback as a failure.
 */
package kr.zalnobex.me.idus.v2.domain.auth

import result.ApiResult

internal class CheckDuplicatePhoneNumberUseCaseExecute1(
    private val callback: (ApiResult<Unit>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
